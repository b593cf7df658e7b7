// Stand-in for the Bukkit server API: a plugin's plugin.yml, read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String main;
	private final String version;
	private final String description;
	private final Map<String, Map<String, Object>> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> yml = new Yaml().load(in);
		// A missing name, main or version is stored as null here, unlike Bukkit, which rejects
		// such a description with an InvalidDescriptionException.
		name = text(yml.get("name"));
		main = text(yml.get("main"));
		version = text(yml.get("version"));
		description = text(yml.get("description"));
		Object given = yml.get("commands");
		commands = given == null ? new LinkedHashMap<String, Map<String, Object>>() : (Map<String, Map<String, Object>>) given;
	}

	private static String text(Object value) {
		return value == null ? null : value.toString();
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	public String getDescription() {
		return description;
	}

	public String getFullName() {
		return name + " v" + version;
	}

	/** The commands section: each command's name and its settings, in file order. */
	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
