// Stand-in for PermissionsEx: the plugin, whose permission manager starts when it is enabled.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {
	private static PermissionManager permissionManager;

	@Override
	public void onEnable() {
		permissionManager = new PermissionManager();
	}

	public static PermissionManager getPermissionManager() {
		return permissionManager;
	}
}
