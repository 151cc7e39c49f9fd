/*
 * Holds the plugin's portal.yml as one static YAML configuration that every caller of get()
 * shares. Top-level keys are portal names, each with portal.world, x, y and z and, once linked,
 * sign.world, x, y and z. The constructor must run first to set the plugin reference, because
 * reload() uses it for the data folder and the bundled default resource. get() loads the file
 * lazily, and save() writes it back.
 */
package com.gmail.MinecraftDorado.Portals.configs;

import com.gmail.MinecraftDorado.Portals.main.MainClass;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class portal {
	
	private static MainClass main;
	
	public portal(MainClass pl) {
		main = pl;
	}
	
	private static FileConfiguration portal = null;
	private static File portalFile = null;
	
	public static void reload() {
	    if (portalFile == null) {
	    	portalFile = new File(main.getDataFolder(), "portal.yml");
	    }
	    // Loading a file that does not exist yet gives an empty configuration rather than an
	    // error.
	    portal = YamlConfiguration.loadConfiguration(portalFile);
	       
	    Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(main.getResource("portal.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        portal.setDefaults(defConfig);
	    }
	}
	
	public static FileConfiguration get() {
	    if (portal == null) {
	        reload();
	    }
	    return portal;
	}
	
	public static void save() {
	    // Nothing has been loaded yet, so there is nothing to write.
	    if (portal == null || portalFile == null) {
	    return;
	    }
	    try {
	        get().save(portalFile);
	    } catch (IOException ex) {
	        main.getLogger().log(Level.SEVERE, "Could not save config to " + portalFile, ex);
	    }
	}
	
}
