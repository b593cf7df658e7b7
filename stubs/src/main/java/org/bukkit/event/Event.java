// Stand-in for the Bukkit server API: an event that the plugin manager hands to listeners.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		CUSTOM_EVENT
	}

	public enum Priority {
		Normal
	}

	/** Host part: calls the handler of this event on one listener, if it has one. */
	public abstract void deliver(Listener listener);
}
