// Stand-in for the Spout client API: receives the clicks and typing on popups.
package org.getspout.spoutapi.event.screen;

import org.bukkit.event.Listener;

public class ScreenListener implements Listener {
	public void onButtonClick(ButtonClickEvent event) {
	}

	public void onTextFieldChange(TextFieldChangeEvent event) {
	}
}
