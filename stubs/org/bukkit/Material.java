// Stand-in for the Bukkit API: the block types the plugin names.
package org.bukkit;

public enum Material {
	/**
	 * Only four of Bukkit's many materials exist here.
	 */
	AIR, SIGN, SIGN_POST, WALL_SIGN
}
