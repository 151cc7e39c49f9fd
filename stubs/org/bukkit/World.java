// Stand-in for the Bukkit API: a world of blocks, each AIR until the console sets it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location loc) {
		return blocks.computeIfAbsent(loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ(), place -> new Block(this, place));
	}
}
