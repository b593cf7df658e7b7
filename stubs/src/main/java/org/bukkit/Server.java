// Stand-in for the Bukkit server API: what a plugin asks of the server it runs on.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	/** The command registered under this name or alias, or null. */
	PluginCommand getPluginCommand(String name);
}
