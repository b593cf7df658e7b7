// Stand-in for the Bukkit server API: a plugin loaded by the server.
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();

	void onEnable();

	void onDisable();
}
