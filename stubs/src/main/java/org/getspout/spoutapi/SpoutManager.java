// Stand-in for the Spout client API: players of the stand-in server that use the SpoutCraft
// client are SpoutPlayers already.
package org.getspout.spoutapi;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutManager {
	public static SpoutPlayer getPlayer(Player player) {
		return (SpoutPlayer) player;
	}
}
