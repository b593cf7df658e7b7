// Stand-in for the Spout client API: a colour, each part from 0 to 1.
package org.getspout.spoutapi.gui;

public class Color {
	private final float red, green, blue, alpha;

	public Color(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
