/*
 * Works out, for one player, which plugins and commands they may see, and turns that into counts
 * and start indexes for paging. Each check ends in hasPermission, which asks PermissionsEx while
 * that plugin is enabled and the player's own permissions otherwise. A command with no permission,
 * or an empty one, counts as visible. A plugin is visible when at least one of its commands is.
 */
package me.velronex.ddHelp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PlayerInfo {
	private Player player = null;

	public PlayerInfo(Player player) {
		this.player = player;
	}

	/**
	 * A plugin whose command list is empty is never visible.
	 */
	public boolean canViewPlugin(Plugin plugin) {//visible if the player may use at least one of its commands
		PluginInfo pi = new PluginInfo(plugin);
		for(Command command : pi.getCommands()) {
		    if (hasPermission(command.getPermission())) {
		    	return true;
		    }
		}
		return false;
	}
	/**
	 * Counts over the server's current plugin list, not an array passed in, so it agrees with
	 * pluginIndexStart only when callers pass that same list.
	 */
	public int visiblePluginsLength() {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		int i = 0;
		for(Plugin plugin : pm.getPlugins()) {
			if (canViewPlugin(plugin)) {
				i = i + 1;
			}
		}
		return i;
	}
	public int visibleCommandsLength(Plugin plugin) {
		PluginInfo pi = new PluginInfo(plugin);
		int i = 0;
		for(Command command : pi.getCommands()) {
		    if (hasPermission(command.getPermission())) {
		    	i = i + 1;
		    }
		}
		return i;
	}
	public int visibleCommandsLength(List<Command> commands) {
		int i = 0;
		for(Command command : commands) {
		    if (hasPermission(command.getPermission())) {
		    	i = i + 1;
		    }
		}
		return i;
	}
	public boolean canViewCommand(Command command) {
		if (hasPermission(command.getPermission())) {
		    return true;
		}
		return false;
	}
	/**
	 * Returns the index just past the k-th visible plugin. For page 2, k is 15, so the walk stops
	 * after the fifteenth visible one, and the result may point at a hidden plugin that the caller
	 * must skip. Page 1 returns 0.
	 */
	public int pluginIndexStart(Plugin[] plugins, int page) {//index of the first visible plugin on the given page
		int i = 0;
		int j = 0;
		int k = 15*(page-1); //number of visible plugins on the previous pages
		while (j < k && i < plugins.length) {
			if (canViewPlugin(plugins[i])) { 
				j = j + 1;
			}
			i = i + 1;
		}
		return i;
	}
	/**
	 * Same walk with 5 per page: page 3 stops just after the tenth visible command.
	 */
	public int commandIndexStart(List<Command> commands, int page) {//index of the first visible command on the given page
		int i = 0;
		int j = 0;
		int k = 5*(page-1);//number of visible commands on the previous pages
		while (j < k && i < commands.size()) {
			if (canViewCommand(commands.get(i))) { 
				j = j + 1;
			}
			i = i + 1;
		}
		return i;
	}
	/**
	 * Commands are joined in plugin order, and duplicates are kept.
	 */
	public List<Command> getAllCommands(Plugin[] plugins) {
		List<Command> commands = new ArrayList<Command>();
		for (Plugin plugin : plugins) {
			PluginInfo pi = new PluginInfo(plugin);
			commands.addAll(pi.getCommands());
		}
		return commands;
	}

	public boolean hasPermission(String permission) {
		//PermissionsEx if enabled, bukkit permissions otherwise
		if (Bukkit.getServer().getPluginManager().isPluginEnabled("PermissionsEx")) {
			@SuppressWarnings("static-access")
			PermissionManager permissions = PermissionsEx.getPermissionManager();
			if (permission == null || permission.isEmpty()) {
				return true;
			} else if (permissions.has(player, permission)) {
				return true;
			}
		} else {
			if (permission == null || permission.isEmpty()) {
				return true;
			} else if(player.hasPermission(permission)) {
				return true;
			}
		}
		return false;
	}
}
