// Stand-in for the Spout client API: the popup that plugins create.
package org.getspout.spoutapi.gui;

public class GenericPopup extends PopupScreen {
}
