// Stand-in for the SpoutCraft client mod: a player whose client shows popups, and who clicks their
// buttons and types into their text fields.
package standin;

import org.bukkit.Bukkit;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.screen.TextFieldChangeEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericWidget;
import org.getspout.spoutapi.gui.InGameHUD;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutCraftPlayer extends StandInPlayer implements SpoutPlayer {
	private final InGameHUD mainScreen = new InGameHUD();

	public SpoutCraftPlayer(String name) {
		super(name);
	}

	public InGameHUD getMainScreen() {
		return mainScreen;
	}

	/** Clicks the enabled button showing this text on the active popup. */
	public void click(String text) {
		GenericButton button = (GenericButton) find(GenericButton.class, text);
		Bukkit.getServer().getPluginManager().callEvent(new ButtonClickEvent(this, button));
	}

	/** Replaces the text of the active popup's enabled text field, cut to its maximum characters. */
	public void type(String text) {
		GenericTextField field = (GenericTextField) find(GenericTextField.class, null);
		field.setText(text.substring(0, Math.min(text.length(), field.getMaximumCharacters())));
		Bukkit.getServer().getPluginManager().callEvent(new TextFieldChangeEvent(field, field.getText()));
	}

	private GenericWidget find(Class<?> kind, String text) {
		if (mainScreen.getActivePopup() == null) {
			throw new IllegalStateException(getName() + " has no popup open");
		}
		for (GenericWidget widget : mainScreen.getActivePopup().getWidgets()) {
			if (kind.isInstance(widget) && (text == null || text.equals(widget.getText()))) {
				if (!widget.isEnabled()) {
					throw new IllegalStateException(kind.getSimpleName() + " " + (text == null ? "" : "\"" + text + "\" ") + "is disabled");
				}
				return widget;
			}
		}
		throw new IllegalStateException("No " + kind.getSimpleName() + (text == null ? "" : " \"" + text + "\"") + " on the popup");
	}
}
