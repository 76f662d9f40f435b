// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * equals is not overridden, so two stacks compare by identity, whereas Bukkit's ItemStack compares
 * type, amount and meta.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	private Map<Enchantment, Integer> stored = new LinkedHashMap<>();

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() { return type; }

	public int getAmount() { return amount; }

	public void setAmount(int amount) { this.amount = amount; }

	public short getDurability() { return durability; }

	public void addEnchantment(Enchantment enchantment, int level) {
		if (level < 1 || level > enchantment.getMaxLevel()) {
			throw new IllegalArgumentException("Level " + level + " is out of range for " + enchantment);
		}
		if (!enchantment.canEnchantItem(this)) {
			throw new IllegalArgumentException(enchantment + " can't be applied to " + type);
		}
		enchantments.put(enchantment, level);
	}

	public ItemMeta getItemMeta() { return type == Material.ENCHANTED_BOOK ? new Stored(stored) : new ItemMeta() {}; }

	/**
	 * Any meta but a book's is ignored and true is still returned, whereas Bukkit applies the meta
	 * and returns false when it cannot.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		if (meta instanceof Stored) stored = new LinkedHashMap<>(((Stored) meta).enchantments);
		return true;
	}

	/** A book's meta: a copy of its stored enchantments until setItemMeta takes it back. */
	private static class Stored implements EnchantmentStorageMeta {
		final Map<Enchantment, Integer> enchantments;

		Stored(Map<Enchantment, Integer> stored) { enchantments = new LinkedHashMap<>(stored); }

		public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
			if (!ignoreLevelRestriction && (level < 1 || level > enchantment.getMaxLevel())) return false;
			return !Integer.valueOf(level).equals(enchantments.put(enchantment, level));
		}
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability != 0 ? ", data=" + durability : "")
				+ (enchantments.isEmpty() ? "" : ", enchants=" + enchantments) + (stored.isEmpty() ? "" : ", stored=" + stored) + "}";
	}
}
