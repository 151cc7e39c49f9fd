// Stand-in for the Bukkit API: a block; one with lines is a sign.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	final World world;
	final String place;
	public Material type = Material.AIR;
	public String[] lines;

	public Block(World world, String place) {
		this.world = world;
		this.place = place;
	}

	public Material getType() {
		return type;
	}

	public BlockState getState() {
		// Any block with lines gives a Sign whatever its type, unlike Bukkit.
		return lines == null ? new BlockState() : new Sign(this);
	}
}
