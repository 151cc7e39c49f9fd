// Stand-in for the Bukkit API: an online player; an op has every permission, anyone else none.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	public Location location;
	public boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	/**
	 * Always succeeds and prints the move, whereas Bukkit's teleport can fail and return false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(name + " teleported to " + location);
		return true;
	}
}
