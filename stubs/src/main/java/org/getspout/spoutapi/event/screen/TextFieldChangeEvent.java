// Stand-in for the Spout client API: a player changed the text of a field of their popup.
package org.getspout.spoutapi.event.screen;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class TextFieldChangeEvent extends Event {
	private final String newText;

	public TextFieldChangeEvent(String newText) {
		this.newText = newText;
	}

	public String getNewText() {
		return newText;
	}

	@Override
	public void deliver(Listener listener) {
		if (listener instanceof ScreenListener) {
			((ScreenListener) listener).onTextFieldChange(this);
		}
	}
}
