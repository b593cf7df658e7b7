// Stand-in for PermissionsEx: the permission nodes granted to players through PermissionsEx,
// apart from their Bukkit nodes.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class PermissionManager {
	private final Map<Player, Set<String>> granted = new HashMap<Player, Set<String>>();

	public boolean has(Player player, String permission) {
		return granted.getOrDefault(player, new HashSet<String>()).contains(permission);
	}

	/** Host part: grants a node to a player. */
	public void grant(Player player, String permission) {
		granted.computeIfAbsent(player, p -> new HashSet<String>()).add(permission);
	}
}
