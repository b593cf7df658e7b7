// Stand-in for the Bukkit server API (not served by any registry reached here): holds the running server.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/** Host part: the server sets itself here when it starts. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}
