// Stand-in for the host program: a player without the SpoutCraft client, holding the Bukkit
// permission nodes the server granted.
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class StandInPlayer extends StandInSender implements Player {
	private final Set<String> permissions = new HashSet<String>();

	public StandInPlayer(String name) {
		super(name);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void grant(String permission) {
		permissions.add(permission);
	}
}
