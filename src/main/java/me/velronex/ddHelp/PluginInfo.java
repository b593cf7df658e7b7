package me.velronex.ddHelp;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Reads a plugin's name, description and version once, when this object is built.
 */
public class PluginInfo {

	// The name will be the name of the plugin
	private String pluginName = null;
	// The description will describe what the plugin does
	private String pluginDesc = null;
	// The version will describe the version of the plugin
	private String pluginVer = null;

	private List<Command> commands = null;
	
	PluginCommand blah = null;
	Logger log = Logger.getLogger("Minecraft"); 
	
	public PluginInfo(Plugin plugin) {
		
		PluginDescriptionFile pluginYML = plugin.getDescription();

		pluginName = pluginYML.getName();
		pluginDesc = pluginYML.getDescription();
		pluginVer = pluginYML.getVersion();
		// Commands are parsed from the plugin's own description file. This is the list PlugScreen
		// pages through.
		commands = PluginCommandYamlParser.parse(plugin);
	}

	public String getName() {
		return pluginName;
	}
	
	public String getDescription() {
		return pluginDesc;
	}
	
	public String getVersion() {
		return pluginVer;
	}
	
	public List<Command> getCommands() {
		return commands;
	}
}
