package me.velronex.ddHelp;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.screen.ScreenListener;
import org.getspout.spoutapi.event.screen.TextFieldChangeEvent;
import org.getspout.spoutapi.gui.Button;
import org.getspout.spoutapi.gui.PopupScreen;

/**
 * Each screen build creates its own instance, which holds that build's widget ids and page number.
 * Only a player's first one is registered; it takes over the ids of later builds.
 */
public class myScreenListener extends ScreenListener {

	private HashMap<String, String> idScreen = new HashMap<String, String>();
	private HashMap<String, String> id = new HashMap<String, String>();
	private HashMap<String, Plugin> idPlug = new HashMap<String, Plugin>();
	private ddHelp myPlugin = null;
	private int page = 0;

    // Maintain a copy of the textfield text
    private String pageTextField = "";
    
    /**
     * This constructor leaves idPlug empty, so the plugin-button branch below never matches for
     * listeners built with it.
     */
    public myScreenListener(HashMap<String, String> idScreen, HashMap<String, String> id, int page, ddHelp plugin) {
    	this.idScreen = idScreen;
		this.id = id;
		this.page = page;
		this.myPlugin = plugin;
	}

	// Also takes the map of screen/button ids to plugins
	public myScreenListener(HashMap<String, String> idScreen, HashMap<String, String> id, HashMap<String, Plugin> idPlug, int page, ddHelp plugin) {
		this.idScreen = idScreen;
		this.id = id;
		this.idPlug = idPlug;
		this.page = page;
		this.myPlugin = plugin;
	}
	
	// Takes the widget ids, page and text of a newer build of the player's screens
	void update(myScreenListener build) {
		this.idScreen = build.idScreen;
		this.id = build.id;
		this.idPlug = build.idPlug;
		this.page = build.page;
		this.pageTextField = build.pageTextField;
	}

	// Handle button presses
	public void onButtonClick(ButtonClickEvent event) {

		// Each check below is a separate if statement. Ids are compared as strings against the
		// values stored when the screen was built.
		Button button = event.getButton();

		PopupScreen activeScreen = event.getPlayer().getMainScreen().getActivePopup();

		// If the close button is clicked, close the screen...
		if (button.getId().toString().equals(id.get("buttonClose"))){ activeScreen.close();  }
		
		// If the buttonMain is clicked, go back to main screen...
		if (button.getId().toString().equals(id.get("buttonMain"))){ new MainScreen(myPlugin, event.getPlayer(), 1, false);  }

		// If the buttonAll is clicked, show the commands of all plugins...
		if (button.getId().toString().equals(id.get("buttonAll"))){ new AllCmdsScreen(myPlugin, event.getPlayer(), 1);  }
		
		// If the button clicked is an id associated with a plugin, go the screen for that plugin
		if (idPlug.containsKey(button.getId().toString())) {
			// For listeners built by PlugScreen, idPlug is keyed by the screen id.
			Plugin plugin = idPlug.get(button.getId().toString());
			new PlugScreen(myPlugin, event.getPlayer(), 1, plugin);
		}
		
		
		
		/* --------------
		 * MAIN SCREEN
		 * -------------- */
		
		// If the previous page button is pressed, go to the previous page
		if (activeScreen.getId().toString().equals(idScreen.get("screenMain"))) {
			if (button.getId().toString().equals(id.get("buttonPrev"))) {
				new MainScreen(myPlugin, event.getPlayer(), page-1, false);
			}
			
			// If the next page button is pressed, go to the next page
			if (button.getId().toString().equals(id.get("buttonNext"))) {
				new MainScreen(myPlugin, event.getPlayer(), page+1, false);
			}
			
			// If the jump page button is pressed, go to the specified page
			if (button.getId().toString().equals(id.get("buttonJumpPage"))) {
				// The stored text stays empty until a change event arrives, and with empty text
				// the jump does nothing.
				if (!"".equals(pageTextField)) {
					try {
						// Negative or too-large numbers still parse. MainScreen clamps them into
						// the range 1 to totalPages.
						int pageJump = Integer.parseInt(pageTextField);
						new MainScreen(myPlugin, event.getPlayer(), pageJump, false);
					} catch (NumberFormatException e) {
						event.getPlayer().sendMessage(ChatColor.RED + "Error: The text field must only contain integers.");
					}
				}
			}
		}
		
		/* --------------
		 * PLUGIN SCREEN
		 * -------------- */

		// If the previous page button is pressed, go to the previous page
		if (activeScreen.getId().toString().equals(idScreen.get("screenPlug"))) {
			// The plugin is looked up by the screen id that PlugScreen stored.
			Plugin plugin = idPlug.get(idScreen.get("screenPlug"));
			if (button.getId().toString().equals(id.get("buttonPrev"))) {
				// page is the value already clamped by the screen that built this listener.
				new PlugScreen(myPlugin, event.getPlayer(), page-1, plugin);
			}
			
			// If the next page button is pressed, go to the next page
			if (button.getId().toString().equals(id.get("buttonNext"))) {
				new PlugScreen(myPlugin, event.getPlayer(), page+1, plugin);
			}
			
			// If the jump page button is pressed, go to the specified page
			if (button.getId().toString().equals(id.get("buttonJumpPage"))) {
				if (!"".equals(pageTextField)) { 
					try {
						int pageJump = Integer.parseInt(pageTextField);
						new PlugScreen(myPlugin, event.getPlayer(), pageJump, plugin);
					} catch (NumberFormatException e) {
						event.getPlayer().sendMessage(ChatColor.RED + "Error: The text field must only contain integers.");
					}
				}
			}
		}
		
		/* --------------
		 * ALL CMDS SCREEN
		 * -------------- */
		
		// If the previous page button is pressed, go to the previous page
		if (activeScreen.getId().toString().equals(idScreen.get("screenAllCmds"))) {
			if (button.getId().toString().equals(id.get("buttonPrev"))) {
				new AllCmdsScreen(myPlugin, event.getPlayer(), page-1);
			}
			
			// If the next page button is pressed, go to the next page
			if (button.getId().toString().equals(id.get("buttonNext"))) {
				new AllCmdsScreen(myPlugin, event.getPlayer(), page+1);
			}
			
			// If the jump page button is pressed, go to the specified page
			if (button.getId().toString().equals(id.get("buttonJumpPage"))) {
				if (!"".equals(pageTextField)) {
					try {
						int pageJump = Integer.parseInt(pageTextField);
						new AllCmdsScreen(myPlugin, event.getPlayer(), pageJump);
					} catch (NumberFormatException e) {
						event.getPlayer().sendMessage(ChatColor.RED + "Error: The text field must only contain integers.");
					}
				}
			}
		}   
		
	} // close onButtonClick()
	
		

	// Handle textfield changes
	public void onTextFieldChange(TextFieldChangeEvent event) {
		// This text is what the jump button parses. It is kept until the next change event of this
		// screen's page field; other players' and screens' fields are not this one.
		if (event.getTextField().getId().toString().equals(id.get("textFieldPage"))) {
			this.pageTextField = event.getNewText(); // save the changed textfield input
		}
	}

	
}
