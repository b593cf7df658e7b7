// Stand-in for the Spout client API: a field the player types into.
package org.getspout.spoutapi.gui;

public class GenericTextField extends GenericWidget {
	private Color fieldColor, borderColor, color;
	private int maximumCharacters = 16;

	public GenericTextField() {
		this.text = "";
	}

	public GenericTextField setText(String text) {
		this.text = text;
		return this;
	}

	public GenericTextField setFieldColor(Color fieldColor) {
		this.fieldColor = fieldColor;
		return this;
	}

	public GenericTextField setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
		return this;
	}

	public GenericTextField setColor(Color color) {
		this.color = color;
		return this;
	}

	public int getMaximumCharacters() {
		return maximumCharacters;
	}

	public GenericTextField setMaximumCharacters(int maximumCharacters) {
		this.maximumCharacters = maximumCharacters;
		return this;
	}
}
