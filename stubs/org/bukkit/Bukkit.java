// Stand-in for the Bukkit API, which no registry here serves: the static view of the running Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	/**
	 * Each new Server overwrites this field, whereas Bukkit's setServer refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
