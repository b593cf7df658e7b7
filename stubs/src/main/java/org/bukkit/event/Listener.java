// Stand-in for the Bukkit server API: marks a class that receives events.
package org.bukkit.event;

public interface Listener {
}
