// Stand-in for the Spout client API: a player changed the text of a field of their popup.
package org.getspout.spoutapi.event.screen;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.getspout.spoutapi.gui.GenericTextField;

public class TextFieldChangeEvent extends Event {
	private final GenericTextField textField;
	private final String newText;

	public TextFieldChangeEvent(GenericTextField textField, String newText) {
		this.textField = textField;
		this.newText = newText;
	}

	public GenericTextField getTextField() {
		return textField;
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
