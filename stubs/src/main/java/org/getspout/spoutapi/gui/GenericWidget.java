// Stand-in for the Spout client API: what every widget keeps of what a plugin sets on it.
package org.getspout.spoutapi.gui;

import java.util.UUID;

public abstract class GenericWidget {
	private final UUID id = UUID.randomUUID();
	protected String text;
	private int x, y, width, height;
	private String tooltip;
	private boolean enabled = true;
	private RenderPriority priority = RenderPriority.Normal;

	public UUID getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getTooltip() {
		return tooltip;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public GenericWidget setX(int x) {
		this.x = x;
		return this;
	}

	public GenericWidget setY(int y) {
		this.y = y;
		return this;
	}

	public GenericWidget setWidth(int width) {
		this.width = width;
		return this;
	}

	public GenericWidget setHeight(int height) {
		this.height = height;
		return this;
	}

	public GenericWidget setTooltip(String tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public GenericWidget setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	/**
	 * Spout widgets also return this through getPriority; here it is only stored.
	 */
	public GenericWidget setPriority(RenderPriority priority) {
		this.priority = priority;
		return this;
	}
}
