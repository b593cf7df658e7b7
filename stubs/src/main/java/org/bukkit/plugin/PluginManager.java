// Stand-in for the Bukkit server API: keeps the loaded plugins in load order, which are enabled,
// and the listeners registered per event type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final Set<Plugin> enabled = new LinkedHashSet<Plugin>();
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public boolean isPluginEnabled(String name) {
		for (Plugin plugin : enabled) {
			if (plugin.getDescription().getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<Listener>()).add(listener);
	}

	/** Host part: adds a loaded plugin. */
	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	/** Host part: enables a plugin. */
	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
		enabled.add(plugin);
	}

	/** Host part: disables every enabled plugin. */
	public void disablePlugins() {
		for (Plugin plugin : enabled) {
			plugin.onDisable();
		}
		enabled.clear();
	}

	/**
	 * Host part: hands a custom event to every listener registered for it, in registration order.
	 * A listener registered meanwhile waits for the next event; one that throws is logged and the
	 * others still get the event.
	 */
	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<Listener>(listeners.getOrDefault(Event.Type.CUSTOM_EVENT, new ArrayList<Listener>()))) {
			try {
				event.deliver(listener);
			} catch (Throwable e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event to a listener", e);
			}
		}
	}
}
