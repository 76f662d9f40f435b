// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's BlockEvent, this extends no Event class.
 */
public abstract class BlockEvent {
	private final Block block;

	public BlockEvent(Block block) { this.block = block; }

	public Block getBlock() { return block; }
}
