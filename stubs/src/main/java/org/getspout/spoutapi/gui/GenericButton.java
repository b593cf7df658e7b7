// Stand-in for the Spout client API: a button showing a text.
package org.getspout.spoutapi.gui;

public class GenericButton extends GenericWidget implements Button {
	public GenericButton(String text) {
		this.text = text;
	}
}
