// Stand-in for the Bukkit server API: the base class of a plugin's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;

	/** Host part: the loader hands the plugin its description. */
	public final void init(PluginDescriptionFile description) {
		this.description = description;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** The command of this name or alias that the server registered, or null. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
