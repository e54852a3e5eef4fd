/*
 * Plugin entry point: enabling registers the fairFish command executor and the fishing listener,
 * then writes the default config to disk and logs name and version; disabling only logs.
 */
package nl.velrezo.fairFish;

import java.util.logging.Logger;

import nl.velrezo.fairFish.commands.fairFish;
import nl.velrezo.fairFish.event.PlayerFishing;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	@Override
	public void onEnable()
	{				
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = Logger.getLogger("MineCraft");
		this.registerCommands();
		this.registerEvent();
		this.registerConfig();
		logger.info(pdfFile.getName() + "has been enabled (V." + pdfFile.getVersion() + ")");
	}
	
	@Override
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = Logger.getLogger("MineCraft");
		logger.info(pdfFile.getName() + "has been disabled (V." + pdfFile.getVersion() + ")");
	}
	
	public void registerCommands()
	{
		// The command name must be declared in the plugin description, or getCommand returns null.
		this.getCommand("fairFish").setExecutor(new fairFish());		
	}
	
	public void registerEvent()
	{
		PluginManager pm = this.getServer().getPluginManager();
		// The listener keeps this plugin to read config at event time, so saving config afterwards
		// is fine.
		pm.registerEvents(new PlayerFishing(this), this);
	}
	
	public void registerConfig()
	{
		// Merges bundled default values into the loaded config so that saveConfig writes any
		// missing keys to the file.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
}
