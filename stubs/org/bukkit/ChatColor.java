// Stand-in for the Bukkit API: the colour codes the plugin names.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only some of Bukkit's colour codes are defined here.
	 */
	BLACK('0'), DARK_GREEN('2'), DARK_AQUA('3'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
