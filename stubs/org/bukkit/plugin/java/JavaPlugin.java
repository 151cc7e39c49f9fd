// Stand-in for the Bukkit API: a plugin, handed its server, name, data folder and commands before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {
	private Server server;
	private String name;
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	public final void init(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public Logger getLogger() {
		// A plain java.util.logging logger named after the plugin, not Bukkit's PluginLogger.
		return Logger.getLogger(name);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
