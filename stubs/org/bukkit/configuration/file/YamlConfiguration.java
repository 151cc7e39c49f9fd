// Stand-in for the Bukkit API: loads a FileConfiguration from YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> root) {
		super(root);
	}

	/**
	 * Any read failure gives an empty configuration, without the log entry Bukkit writes.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			// a missing file is an empty configuration
			return new YamlConfiguration(null);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		return new YamlConfiguration(new Yaml().load(reader));
	}
}
