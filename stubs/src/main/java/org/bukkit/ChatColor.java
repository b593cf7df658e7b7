// Stand-in for the Bukkit server API: chat colour codes, written into message text.
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
