// Stand-in for the Spout client API: a player's main screen, which shows at most one popup.
package org.getspout.spoutapi.gui;

public class InGameHUD {
	PopupScreen activePopup;

	public PopupScreen getActivePopup() {
		return activePopup;
	}

	public void attachPopupScreen(PopupScreen popup) {
		activePopup = popup;
		popup.screen = this;
	}
}
