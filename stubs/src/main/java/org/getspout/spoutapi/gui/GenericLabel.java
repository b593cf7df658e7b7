// Stand-in for the Spout client API: a line of text.
package org.getspout.spoutapi.gui;

public class GenericLabel extends GenericWidget {
	public GenericLabel(String text) {
		this.text = text;
	}
}
