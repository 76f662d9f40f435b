// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Only three of Bukkit's Server methods exist here.
 */
public interface Server {
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	Inventory createInventory(InventoryHolder owner, int size, String title);
}
