// Stand-in for the Bukkit server API: turns the commands of a plugin.yml into commands, in file order.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
	public static List<Command> parse(Plugin plugin) {
		List<Command> commands = new ArrayList<Command>();
		for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
			String name = entry.getKey();
			Map<String, Object> yml = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
			List<String> aliases = new ArrayList<String>();
			Object given = yml.get("aliases");
			if (given instanceof List) {
				for (Object alias : (List<?>) given) {
					aliases.add(String.valueOf(alias));
				}
			} else if (given != null) {
				aliases.add(given.toString());
			}
			commands.add(new PluginCommand(name, String.valueOf(yml.getOrDefault("description", "")),
					String.valueOf(yml.getOrDefault("usage", "/" + name)), aliases, (String) yml.get("permission")));
		}
		return commands;
	}
}
