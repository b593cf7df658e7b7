// Stand-in for the Spout client API: the order in which widgets are drawn.
package org.getspout.spoutapi.gui;

public enum RenderPriority {
	Highest, High, Normal
}
