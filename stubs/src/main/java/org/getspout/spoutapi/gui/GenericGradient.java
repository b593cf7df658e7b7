// Stand-in for the Spout client API: a background shaded from a top to a bottom colour.
package org.getspout.spoutapi.gui;

public class GenericGradient extends GenericWidget {
	private Color topColor, bottomColor;

	public GenericGradient setTopColor(Color topColor) {
		this.topColor = topColor;
		return this;
	}

	public GenericGradient setBottomColor(Color bottomColor) {
		this.bottomColor = bottomColor;
		return this;
	}
}
