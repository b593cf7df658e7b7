// Stand-in for the Bukkit server API: a command as declared in a plugin.yml.
package org.bukkit.command;

import java.util.List;

/**
 * Bukkit's Command is abstract and declares execute; this one is neither.
 */
public class Command {
	private final String name;
	private final String description;
	private final String usage;
	private final List<String> aliases;
	private final String permission;

	protected Command(String name, String description, String usage, List<String> aliases, String permission) {
		this.name = name;
		this.description = description;
		this.usage = usage;
		this.aliases = aliases;
		this.permission = permission;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public String getPermission() {
		return permission;
	}
}
