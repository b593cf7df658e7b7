// Stand-in for the Spout client API: a player with the SpoutCraft client mod.
package org.getspout.spoutapi.player;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.gui.InGameHUD;

public interface SpoutPlayer extends Player {
	InGameHUD getMainScreen();
}
