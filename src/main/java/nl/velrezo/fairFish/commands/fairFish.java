/*
 * Replies to the sender with the owning plugin's name and version.
 */
package nl.velrezo.fairFish.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public class fairFish implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// The cast assumes cmd is a PluginCommand; any other Command type would throw
		// ClassCastException here.
		PluginDescriptionFile pdfFile = ((PluginCommand) cmd).getPlugin().getDescription();
		sender.sendMessage(pdfFile.getName() + " (V." + pdfFile.getVersion() + ")");
		return true;
	}
	
}
