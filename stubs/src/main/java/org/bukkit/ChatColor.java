// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two colours here, unlike Bukkit.
	 */
	YELLOW('e'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
