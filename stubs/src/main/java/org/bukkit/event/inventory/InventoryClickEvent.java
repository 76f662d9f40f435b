// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final HumanEntity whoClicked;
	private final ItemStack currentItem;
	private final Inventory inventory;
	private boolean cancelled;

	/**
	 * The inventory is passed in directly, whereas Bukkit's event takes an InventoryView and
	 * returns its top inventory.
	 */
	public InventoryClickEvent(HumanEntity whoClicked, ItemStack currentItem, Inventory inventory) {
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
		this.inventory = inventory;
	}

	public HumanEntity getWhoClicked() { return whoClicked; }

	public ItemStack getCurrentItem() { return currentItem; }

	public Inventory getInventory() { return inventory; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
