// Stand-in for the Spout client API: a player clicked a button of their popup.
package org.getspout.spoutapi.event.screen;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.getspout.spoutapi.gui.Button;
import org.getspout.spoutapi.player.SpoutPlayer;

public class ButtonClickEvent extends Event {
	private final SpoutPlayer player;
	private final Button button;

	public ButtonClickEvent(SpoutPlayer player, Button button) {
		this.player = player;
		this.button = button;
	}

	public SpoutPlayer getPlayer() {
		return player;
	}

	public Button getButton() {
		return button;
	}

	@Override
	public void deliver(Listener listener) {
		if (listener instanceof ScreenListener) {
			((ScreenListener) listener).onButtonClick(this);
		}
	}
}
