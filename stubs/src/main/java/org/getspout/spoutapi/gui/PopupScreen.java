// Stand-in for the Spout client API: a popup holding the widgets that plugins attached, in order.
package org.getspout.spoutapi.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.plugin.Plugin;

public abstract class PopupScreen {
	private final UUID id = UUID.randomUUID();
	private final Map<GenericWidget, Plugin> widgets = new LinkedHashMap<GenericWidget, Plugin>();
	private boolean bgVisible = true;
	InGameHUD screen;

	public UUID getId() {
		return id;
	}

	public void attachWidget(Plugin plugin, GenericWidget widget) {
		widgets.put(widget, plugin);
	}

	public void removeWidgets(Plugin plugin) {
		widgets.values().removeIf(owner -> owner == plugin);
	}

	public void setBgVisible(boolean bgVisible) {
		this.bgVisible = bgVisible;
	}

	/** Takes this popup off the main screen it is shown on. */
	public void close() {
		if (screen != null && screen.getActivePopup() == this) {
			screen.activePopup = null;
		}
	}

	/** Host part: the attached widgets, in attach order. */
	public List<GenericWidget> getWidgets() {
		return new ArrayList<GenericWidget>(widgets.keySet());
	}
}
