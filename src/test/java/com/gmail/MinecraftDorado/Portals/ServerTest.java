/*
 * Each subclass's @BeforeAll calls start once. Every later console line goes through run, which
 * returns what was printed, and saved rereads portal.yml from disk.
 */
package com.gmail.MinecraftDorado.Portals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin as the stand-in server does, with a temporary folder as the server's folder,
 * and types console lines. The plugin keeps static state, so each test class runs in its own JVM.
 */
abstract class ServerTest {
	static final String PREFIX = "§9[§3Portals§9] §r";

	@TempDir
	static File folder;
	static Server server;

	// types the lines before the plugin is enabled
	static void start(String... lines) throws Exception {
		server = new Server(folder);
		// A join typed here fires with no handlers registered, since no plugin exists yet.
		run(lines);
		server.load();
	}

	// what the server prints for these console lines
	static String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stubs print with System.out.println, so swapping System.out captures their output
		// until it is restored.
		System.setOut(new PrintStream(printed, true));
		for (String line : lines) {
			server.console(line);
		}
		System.setOut(out);
		return printed.toString();
	}

	static FileConfiguration saved() {
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/Portals/portal.yml"));
	}
}
