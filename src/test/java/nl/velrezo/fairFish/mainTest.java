/*
 * Unit-tests the plugin's enable step, fishing listener and info command against Mockito mocks,
 * with the real config.yml and plugin.yml loaded from the source tree. The plugin is a partial
 * mock that runs its real methods, so the constructor stubs only the getters that would need a
 * server; each test then drives one entry point and verifies the calls made on the mocks.
 */
package nl.velrezo.fairFish;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.*;

import java.io.File;
import java.io.FileInputStream;

import nl.velrezo.fairFish.commands.fairFish;
import nl.velrezo.fairFish.event.PlayerFishing;

import org.bukkit.Effect;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class mainTest {
	private main plugin = mock(main.class, CALLS_REAL_METHODS);
	private YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("src/main/resources/config.yml"));
	private PluginCommand command = mock(PluginCommand.class);

	/**
	 * doReturn is used rather than when() because when() would call the real getters on the
	 * CALLS_REAL_METHODS mock while stubbing.
	 */
	public mainTest() throws Exception
	{
		doReturn(new PluginDescriptionFile(new FileInputStream("src/main/resources/plugin.yml"))).when(plugin).getDescription();
		doReturn(config).when(plugin).getConfig();
		doReturn(command).when(plugin).getCommand("fairFish");
		// Links the command back to the plugin so the executor can reach the description through
		// getPlugin.
		doReturn(plugin).when(command).getPlugin();
	}

	@Test
	public void enableRegistersCommandListenerAndConfig()
	{
		// Deep stubs make getServer().getPluginManager() return a recording mock, so the listener
		// registration can be verified below.
		doReturn(mock(Server.class, RETURNS_DEEP_STUBS)).when(plugin).getServer();
		doNothing().when(plugin).saveConfig();
		plugin.onEnable();
		verify(command).setExecutor(any(fairFish.class));
		verify(plugin.getServer().getPluginManager()).registerEvents(any(PlayerFishing.class), eq(plugin));
		verify(plugin).saveConfig();
		assertEquals(true, config.options().copyDefaults());
	}

	@Test
	public void caughtFishGivesRawFishAndSometimesRawItem()
	{
		Player p = mock(Player.class);
		PlayerInventory inventory = mock(PlayerInventory.class);
		when(p.getInventory()).thenReturn(inventory);
		Entity caught = mock(Entity.class);
		PlayerFishing listener = new PlayerFishing(plugin);
		// Chance 1 and amount 3 make the first catch expected to add a stack of three raw items
		// besides the fish; RawItemDrop false should then suppress that extra on the second catch,
		// and the FISHING-state event should add nothing.
		config.set("RawItemChance", 1);
		config.set("RawItemAmount", 3);
		listener.onPlayerCatchFish(new PlayerFishEvent(p, caught, null, PlayerFishEvent.State.CAUGHT_FISH));
		config.set("RawItemDrop", false);
		listener.onPlayerCatchFish(new PlayerFishEvent(p, caught, null, PlayerFishEvent.State.CAUGHT_FISH));
		listener.onPlayerCatchFish(new PlayerFishEvent(p, caught, null, PlayerFishEvent.State.FISHING));
		verify(p, times(2)).sendMessage(config.getString("CatchFish"));
		verify(p).sendMessage(config.getString("CatchRawItem"));
		verify(p).playEffect(any(), eq(Effect.BLAZE_SHOOT), eq(1));
		verify(caught, times(2)).remove();
		ArgumentCaptor<ItemStack> items = ArgumentCaptor.forClass(ItemStack.class);
		verify(inventory, times(3)).addItem(items.capture());
		String given = "";
		for (ItemStack item : items.getAllValues())
			given += item.getType() + " x" + item.getAmount() + ", ";
		assertEquals(config.getString("RawItemName") + " x3, RAW_FISH x1, RAW_FISH x1, ", given);
	}

	@Test
	public void commandAnswersNameAndVersion()
	{
		CommandSender sender = mock(CommandSender.class);
		new fairFish().onCommand(sender, command, "fairFish", new String[0]);
		verify(sender).sendMessage("fairFish (V.1.0)");
	}
}
