package me.velronex.ddHelp;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.gui.Color;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericGradient;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.PopupScreen;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * Builds one page of a plugin's command help on the player's active popup. Each build also
 * hands this page's widget ids to the player's screen listener.
 */
public class PlugScreen {

		public PlugScreen(ddHelp myPlugin, Player player, int page, Plugin plugin) {

				// Create a Spout player out of the player object
				SpoutPlayer splayer = SpoutManager.getPlayer(player);

				// Get the plugin description file for the plugin myPlugin object referenced in this class' ctor
				PluginDescriptionFile myPlugDesc = myPlugin.getDescription();

				// Initialize variable for maintaining button ids globally
				HashMap<String, String> idScreen = new HashMap<String, String>();
				// Maps widget names such as "buttonNext" to the id strings of this build's
				// widgets. The listener compares clicked ids against these strings.
				HashMap<String, String> id = new HashMap<String, String>();
				// Keyed by the popup's id string, so the listener can rebuild pages for the same
				// plugin.
				HashMap<String, Plugin> idPlug = new HashMap<String, Plugin>();
				
				// Get the instance of the PluginManager
				PluginManager pm = Bukkit.getServer().getPluginManager();
				
				// Get instance of the PlayerInfo class
				PlayerInfo plInf = new PlayerInfo(player);

				// Get a new instance of the PluginInfo class 
				// for the given plugin object passed as argument into this ctor
				PluginInfo pi = new PluginInfo(plugin);

				// Initialize and assign a list of the commands of the specified plugin 
				// using the command set from PluginInfo
				List<Command> commands = pi.getCommands();
				
				// Initialize and assign constants for specifying length of screen and top-left coordinates of screen
				final int marginLeft = 63;
				final int marginTop = 12;
				final int screenWidth = 300;
				final int screenHeight = 185;

				// Calculate how many pages there should be total depending on the number of commands
				// the player can see. We use 5 here because we want to display 5 commands on the screen
				// 0 to 5 visible commands give (n - 1) / 5 + 1 = 1 page, 6 give 2.
				int totalPages = ((plInf.visibleCommandsLength(plugin) - 1) / 5) + 1; 
				
				// Keep the page from going above the total page count
				if (page > totalPages) {
					// Clamping keeps page between 1 and totalPages, since totalPages is never
					// below 1. The Prev and Next state and the page label rely on that range.
					page = totalPages;   
				}
				
				// Keep the page from going below one
				else if (page < 1){ 
					page = 1;
				}	
				
				// Get the player's active popup screen
				PopupScreen plugScreen = splayer.getMainScreen().getActivePopup();

				// Remove any old widgets remaining
				plugScreen.removeWidgets(myPlugin);
				
				// Place new screen id into HashMaps for retrieval by the ScreenListener
				idScreen.put("screenPlug", plugScreen.getId().toString());
				idPlug.put(plugScreen.getId().toString(), plugin);

				/* We place the widget ids from the created widgets into a HashMap 
				 * for retrieval by the ScreenListener, so that it can tell
				 * which screen a clicked button belongs to. */

				GenericGradient gradient = new GenericGradient();

				// Use the same color top and bottom for an even, translucent background
				gradient.setHeight(screenHeight).setWidth(screenWidth).setX(marginLeft).setY(marginTop);
				// The floats are red, green, blue and alpha in the 0 to 1 range. An alpha of 0.65
				// lets the game show through.
				Color screenColor = new Color(0.60F, 0.70F, 0.85F, 0.65F);
				gradient.setTopColor(screenColor).setBottomColor(screenColor); 
				// The labels and buttons use Normal priority so they draw over this background.
				gradient.setPriority(RenderPriority.High);

				// Place the background on the screen
				plugScreen.attachWidget(myPlugin, gradient);

				// Set the screen open to the player inside spout
				splayer.getMainScreen().attachPopupScreen(plugScreen);

				/* CREATE A NEW LABEL CONTAINING THIS PLUGIN'S NAME
				 *  ------------------------------------------------------------------------
				 * 
				 *  We create a new label and place it on top of the gradient 
				 *  container from before. Then we do some size and location 
				 *  adjusting. Then we set the priority of the label so it doesn't 
				 *  get overlapped by the container above. Then we attach the label 
				 *  to the popup screen 
				 *  ------------------------------------------------------------------------ */

				GenericLabel lblTitle = new GenericLabel(myPlugDesc.getFullName());

				lblTitle.setWidth(65).setHeight(15); // Set size 
				lblTitle.setX(marginLeft+3).setY(marginTop+3); // Set location relative to marginTop and marginLeft
				lblTitle.setPriority(RenderPriority.Normal); // Set priority 

				// Place the label onto the popup screen
				plugScreen.attachWidget(myPlugin, lblTitle);

				/*
				 * CREATE A NEW BUTTON TO CLOSE THE CURRENT SCREEN
				 * ---------------------------------------------------------------------------
				 * 
				 * Its id is stored so the listener can detect clicks 
				 * and close the screen accordingly. 
				 * ---------------------------------------------------------------------------
				 */

				GenericButton buttonClose = new GenericButton("Close");

				buttonClose.setWidth(34).setHeight(20); // Hardcoded width
				// Right-aligned on the top edge: 63 + 300 - 34 = 329.
				buttonClose.setX(marginLeft+screenWidth-buttonClose.getWidth()).setY(marginTop); 
				buttonClose.setTooltip("Closes the help screen."); // Set a tooltip for the new button

				// Place the button onto the popup screen
				plugScreen.attachWidget(myPlugin, buttonClose);
				id.put("buttonClose", buttonClose.getId().toString());

				/*
				 *  CREATE A NEW BUTTON TO SHOW ALL PLUGIN COMMANDS
				 *  ---------------------------------------------------------------------------
				 * 
				 *  We create a new button called buttonAll so that the user can 
				 *  display the commands of all plugins 
				 *  ---------------------------------------------------------------------------
				 */

				GenericButton buttonAll = new GenericButton("All Cmds");

				buttonAll.setWidth(47).setHeight(20); // Hardcoded size
				// The bottom row sits at 12 + (185 - 20) = 177 for every 20-high button.
				buttonAll.setX(marginLeft).setY(marginTop+(screenHeight-buttonAll.getHeight())); // Set position
				buttonAll.setTooltip("Show commands from all plugins.");
				buttonAll.setEnabled(true);

				// Place the button onto the popup screen
				plugScreen.attachWidget(myPlugin, buttonAll);
				id.put("buttonAll", buttonAll.getId().toString());

				/*
				 * CREATE A NEW BUTTON TO GO TO THE PREVIOUS PAGE
				 * ---------------------------------------------------------------------------
				 * 
				 * Set size and location, give it a tooltip, then place the button onto 
				 * the screen using the popupscreen attachWidget command. 
				 * ---------------------------------------------------------------------------
				 */

				GenericButton buttonPrev = new GenericButton("Prev Page");

				buttonPrev.setWidth(58).setHeight(20);
				// Bottom-row buttons are chained left to right with a 1 pixel gap. Prev starts at
				// 63 + 47 + 1 = 111.
				buttonPrev.setX(buttonAll.getX()+buttonAll.getWidth()+1).setY(marginTop+(screenHeight-buttonPrev.getHeight())); 
				buttonPrev.setTooltip("Go to the previous page of commands.");
				// Disabled on the first page, so a click cannot ask for page 0.
				buttonPrev.setEnabled(page == 1 ? false : true); //If we are on page 1, we want to ghost out the previous button

				plugScreen.attachWidget(myPlugin, buttonPrev);
				id.put("buttonPrev", buttonPrev.getId().toString());

				/*
				 * CREATE A NEW BUTTON TO GO TO THE MAIN PAGE
				 * ---------------------------------------------------------------------------
				 * 
				 * Set size and location, give it a tooltip, then place the button onto 
				 * the screen using the popupscreen attachWidget command. 
				 * ---------------------------------------------------------------------------
				 */

				GenericButton buttonMain = new GenericButton("Main Page");

				buttonMain.setWidth(54).setHeight(20);
				// 111 + 58 + 1 = 170.
				buttonMain.setX(buttonPrev.getX()+buttonPrev.getWidth()+1).setY(marginTop+(screenHeight-buttonMain.getHeight())); 
				buttonMain.setTooltip("Go to the main page listing the plugins.");
				buttonMain.setEnabled(true);

				plugScreen.attachWidget(myPlugin, buttonMain);
				id.put("buttonMain", buttonMain.getId().toString());

				/*
				 *  CREATE A NEW BUTTON TO GO TO THE NEXT PAGE  
				 *  ---------------------------------------------------------------------------
				 * 
				 *  Here we basically do everything we did in the previous page button. However, 
				 *  this time is a little different. We want to ghost out the next page button if 
				 *  we are on the last page. So we check if the current page is equal to the 
				 *  amount of pages total and if so, we set the ghost out, otherwise, we allow its 
				 *  selection 
				 *  ---------------------------------------------------------------------------
				 */

				GenericButton buttonNext = new GenericButton("Next Page");

				buttonNext.setWidth(56).setHeight(20);
				// 170 + 54 + 1 = 225.
				buttonNext.setX(buttonMain.getX()+buttonMain.getWidth()+1).setY(marginTop+(screenHeight-buttonNext.getHeight())); 
				buttonNext.setTooltip("Go to the next page of commands.");
				// Disabled on the last page, so a click cannot go past totalPages.
				buttonNext.setEnabled(page == totalPages ? false : true);

				plugScreen.attachWidget(myPlugin, buttonNext);
				id.put("buttonNext", buttonNext.getId().toString());

				/*
				 * CREATE A TEXTFIELD THAT WILL DISPLAY THE CURRENT PAGE
				 * ---------------------------------------------------------------------------
				 * 
				 * Here we create a new textfield and place it on the screen. It is given an 
				 * initial value of the current page, and the user can type a page number 
				 * into it to jump to. 
				 * ---------------------------------------------------------------------------
				 */

				GenericTextField textFieldPage = new GenericTextField();

				textFieldPage.setWidth(20).setHeight(15);
				// The field is placed at x = 225 + 56 + 2 = 283 and y = 12 + 185 - 15 - 2 = 180.
				// This centres the 15-high field against the 20-high buttons.
				textFieldPage.setX(buttonNext.getX()+buttonNext.getWidth()+2).setY(marginTop+(screenHeight-textFieldPage.getHeight()-2));
				textFieldPage.setText(String.valueOf(page));
				textFieldPage.setFieldColor(new Color(1.0F, 1.0F, 1.0F, 1.0F));
				textFieldPage.setBorderColor(new Color(0.0F, 0.0F, 0.0F, 1.0F));
				textFieldPage.setColor(new Color(0.0F, 0.0F, 0.0F, 1.0F));
				// With a single page there is nothing to jump to, so the field and the jump button
				// are both disabled.
				textFieldPage.setEnabled(totalPages == 1 ? false : true);

				plugScreen.attachWidget(myPlugin, textFieldPage);
				id.put("textFieldPage", textFieldPage.getId().toString());

				/*
				 * CREATE A BUTTON TO JUMP TO A SPECIFIED PAGE
				 * ---------------------------------------------------------------------------
				 * 
				 * Here we create another new button called buttonJumpPage. This button will be used 
				 * with the value in the corresponding textField created above. Thus, if the user 
				 * enters in 5 into the textfield and hits the button, then we will show page 5 
				 * of the commands. 
				 * ---------------------------------------------------------------------------
				 */

				GenericButton buttonJumpPage = new GenericButton("Page Jump");

				buttonJumpPage.setWidth(58).setHeight(20);
				// Right-aligned on the bottom row: 63 + 300 - 58 = 305. That is just clear of the
				// field's right edge at 303.
				buttonJumpPage.setX(marginLeft+(screenWidth-buttonJumpPage.getWidth())).setY(marginTop+(screenHeight-buttonJumpPage.getHeight())); 
				buttonJumpPage.setTooltip("Skip to the specified page of commands");
				buttonJumpPage.setEnabled(totalPages == 1 ? false : true);

				plugScreen.attachWidget(myPlugin, buttonJumpPage);
				id.put("buttonJumpPage", buttonJumpPage.getId().toString());

				/*
				 *  CREATE A NEW LABEL SHOWING THE NAME OF THE VIEWED PLUGIN
				 *  ------------------------------------------------------------------------
				 */

				GenericLabel lblPlugins = new GenericLabel(pi.getName());
				lblPlugins.setX(marginLeft+20).setY(marginTop+15);
				plugScreen.attachWidget(myPlugin, lblPlugins);

				// Initialize command counter variable for iterating through the commands list
				// We set this equal to the index of the first command of this page 
				// based on the player's permissions (provided by plInf)
				int i = plInf.commandIndexStart(commands, page);
				
				// Initialize command index counter variable for determining if we have
				// shown all the commands the player can see
				int k = 5*(page-1);

				// Loop until 5 commands of the current page have been shown or the list ends
				int row = 0;
				// A row is used only when a command is visible. i always advances, while row and k
				// advance only on a shown command.
				while (row < 5 && i < commands.size()) {
					
					// Check if the current command we are checking is visible to the player
					if (plInf.canViewCommand(commands.get(i))) {

						// Construct command name label with the aliases as tooltip
						GenericLabel lblCommand = new GenericLabel("/" + commands.get(i).getName());
						lblCommand.setWidth(40).setHeight(10);
						lblCommand.setX(marginLeft+5);
						// The rows are 25 pixels apart. The name sits 3 below the description's
						// top, so on row 0 the description is at y = 37 and the name at y = 40.
						lblCommand.setY(marginTop+(row == 0 ? 28: (row == 1 ? 53: (row == 2 ? 78: (row == 3 ? 103: (row == 4 ? 128 : 153))))));
						lblCommand.setTooltip("Aliases: " + commands.get(i).getAliases().toString());
						plugScreen.attachWidget(myPlugin, lblCommand);

						// Construct command description label
						GenericLabel lblCmdDesc = new GenericLabel(commands.get(i).getDescription());
						lblCmdDesc.setWidth(screenWidth-80).setHeight(10);
						lblCmdDesc.setX(marginLeft+80);
						// The description sits at marginTop + 25 + 25*row for rows 0 to 4.
						lblCmdDesc.setY(marginTop+(row == 0 ? 25: (row == 1 ? 50: (row == 2 ? 75: (row == 3 ? 100: (row == 4 ? 125 : 150))))));
						plugScreen.attachWidget(myPlugin, lblCmdDesc);
						
						// Construct command usage label
						GenericLabel lblCmdUse = new GenericLabel(commands.get(i).getUsage());
						lblCmdUse.setWidth(screenWidth-80).setHeight(10);
						lblCmdUse.setX(marginLeft+80);
						// The usage line sits 10 below the description, matching the label height.
						lblCmdUse.setY(marginTop+(row == 0 ? 35: (row == 1 ? 60: (row == 2 ? 85: (row == 3 ? 110: (row == 4 ? 135 : 160))))));
						plugScreen.attachWidget(myPlugin, lblCmdUse);
						
						i++; k++; row++; // Continue onto next command and row

						// If we've exceeded the number commands we can show, don't bother doing this again
						if (k >= plInf.visibleCommandsLength(plugin)) break;
					} 
					else {
						i++; // If we couldn't show it, go to the next one.
					}
				}
				
				/*
				 * CREATE A LABEL SHOWING THE CURRENT PAGE OUT OF ALL THE PAGES
				 * ---------------------------------------------------------------------------
				 */

				GenericLabel lblPage = new GenericLabel("Page " + String.valueOf(page) + " of " + String.valueOf(totalPages));
				// The x offset of 221 lines up with the page field and sits just above the bottom
				// row of buttons.
				lblPage.setX(marginLeft+221).setY(marginTop+150);
				plugScreen.attachWidget(myPlugin, lblPage);

				// Set the screen open to the player inside spout
				splayer.getMainScreen().attachPopupScreen(plugScreen);

				// Register the plugin screen listener with the HashMap values set above for button-screen differentiation
				myScreenListener screenListener = new myScreenListener(idScreen, id, idPlug, page, myPlugin);
				if (myPlugin.keepScreenListener(splayer, screenListener)) pm.registerEvent(Event.Type.CUSTOM_EVENT, screenListener, Event.Priority.Normal, myPlugin);

		}
}
