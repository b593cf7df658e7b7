// Stand-in for the Spout client API: a clickable button.
package org.getspout.spoutapi.gui;

import java.util.UUID;

public interface Button {
	UUID getId();
}
