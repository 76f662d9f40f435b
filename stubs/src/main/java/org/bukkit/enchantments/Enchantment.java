// Bukkit API stand-in.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public class Enchantment {
	/**
	 * Only two enchantments exist here, unlike Bukkit's full set.
	 */
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5, ".*_(SWORD|AXE)");
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL", 4, ".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)");

	private final String name;
	private final int maxLevel;
	private final String items;

	private Enchantment(String name, int maxLevel, String items) {
		this.name = name;
		this.maxLevel = maxLevel;
		this.items = items;
	}

	public int getMaxLevel() { return maxLevel; }

	public boolean canEnchantItem(ItemStack item) { return item.getType().name().matches(items); }

	@Override
	public String toString() { return name; }
}
