/*
 * Listens for fishing events and, on a caught fish, sends a configured message, puts one raw fish
 * straight into the player's inventory and removes the hooked entity. With a configured chance it
 * also plays an effect, sends a second message and adds a configured item. Every setting is read
 * from the plugin config on each event.
 */
package nl.velrezo.fairFish.event;

import java.util.Random;

import nl.velrezo.fairFish.main;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerFishing implements Listener {
	private main plugin;
	
	public PlayerFishing(main main) {
		this.plugin = main;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerCatchFish(PlayerFishEvent event) {
		Random rand = new Random();
		String fishMessage = plugin.getConfig().getString("CatchFish");
		String rawItemMessage = plugin.getConfig().getString("CatchRawItem");
		boolean dropRawItem = plugin.getConfig().getBoolean("RawItemDrop");
		int amountRawItem = plugin.getConfig().getInt("RawItemAmount");
		int rawItemChance = plugin.getConfig().getInt("RawItemChance");
		String rawItemName = plugin.getConfig().getString("RawItemName");
		Player p = event.getPlayer();
		
		// Other fishing states fall through untouched.
		if(event.getState().equals(PlayerFishEvent.State.CAUGHT_FISH)) {
			// one in rawItemChance catches also yields the configured item
			int randomNum = 1 + rand.nextInt(rawItemChance);
			p.sendMessage(fishMessage);
			
			if(randomNum == 1 && dropRawItem) {
				p.playEffect(p.getLocation(), Effect.BLAZE_SHOOT, 1);
				p.sendMessage(rawItemMessage);

				// Material.getMaterial looks the material up by its exact name, as given in
				// RawItemName.
				ItemStack item =  new ItemStack(Material.getMaterial(rawItemName), amountRawItem);
				p.getInventory().addItem(item);
			}
			
			ItemStack item =  new ItemStack(Material.RAW_FISH, 1);
			p.getInventory().addItem(item);
			
			// Removing the hooked entity stops the normal catch reaching the player, so the raw
			// fish above is what they get.
			event.getCaught().remove();
		}
	}
}
