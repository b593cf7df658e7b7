package me.velronex.ddHelp;

import java.util.HashMap;

import org.bukkit.Bukkit;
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
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.PopupScreen;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * Builds the plugin overview: up to 15 plugin buttons per page in a 3 by 5 grid, plus navigation.
 * Hands the player's screen listener the widget ids and a map from button id to plugin.
 */
public class MainScreen {
	public MainScreen(ddHelp myPlugin, Player player, int page, boolean isFirstRun) {
		SpoutPlayer splayer = SpoutManager.getPlayer(player);
		PluginDescriptionFile myPlugDesc = myPlugin.getDescription();
		HashMap<String, String> idScreen = new HashMap<String, String>();
		HashMap<String, String> id = new HashMap<String, String>();
		HashMap<String, Plugin> idPlug = new HashMap<String, Plugin>();
		PluginManager pm = Bukkit.getServer().getPluginManager();
		PlayerInfo plInf = new PlayerInfo(player);
		Plugin[] plugins = pm.getPlugins();		
		
		//all element positions are offsets from the screen's margins
		//pages start from 1
		
		int marginLeft = 63;
		int marginTop = 12;		
		int screenWidth = 300;
		int screenHeight = 185;
		
		// Counts the plugins the player can see; 15 give (15-1)/15 + 1 = 1 page, 16 give 2, none 1.
		// 15 matches the 3 columns by 5 rows below.
		int totalPages = ((plInf.visiblePluginsLength() - 1) / 15) +1;//15 plugins per page
		// Clamping keeps 15*(page-1) non-negative for pluginIndexStart and the grid loop.
		if (page > totalPages) { //past the last page, set to max
			page = totalPages;
		} else if (page < 1) { //before the first page, set to min
			page = 1;
		}
		
/*   screen  */	PopupScreen mainScreen = new GenericPopup();
		if (isFirstRun) { //first time opened, use a new popup
			// Only a new popup gets its background hidden; a reused popup is left as it is.
			mainScreen.setBgVisible(false); //no default background
		} else { //otherwise reuse the currently active popup
			// Expects a popup to be active whenever isFirstRun is false.
			mainScreen = splayer.getMainScreen().getActivePopup();
			mainScreen.removeWidgets(myPlugin); //remove all widgets this plugin attached to it before
		}		
		idScreen.put("screenMain", mainScreen.getId().toString()); //remembered for the listener
		GenericGradient gradient = new GenericGradient(); //slightly transparent background
		gradient.setHeight(screenHeight).setWidth(screenWidth).setX(marginLeft).setY(marginTop);
		Color screenColor = new Color(0.6f, 0.7f, 0.85f, 0.65f);
		gradient.setTopColor(screenColor).setBottomColor(screenColor); //same color for upper and lower part
		gradient.setPriority(RenderPriority.Highest);
		mainScreen.attachWidget(myPlugin, gradient);
		splayer.getMainScreen().attachPopupScreen(mainScreen);
		
/* mainLabel  */GenericLabel lblTitle = new GenericLabel(myPlugDesc.getFullName());
		lblTitle.setWidth(65).setHeight(15);
		lblTitle.setX(marginLeft+3).setY(marginTop+3);
		mainScreen.attachWidget(myPlugin, lblTitle);
		
/*  close  */	GenericButton buttonClose = new GenericButton("Close");
		buttonClose.setWidth(34).setHeight(20);
		buttonClose.setX(marginLeft+screenWidth-buttonClose.getWidth()).setY(marginTop+0); //top right corner
		buttonClose.setTooltip("Closes the help screen.");
		mainScreen.attachWidget(myPlugin, buttonClose);
		id.put("buttonClose", buttonClose.getId().toString()); //done for responses in listener
		
/*  Plugins  */	GenericButton buttonAll = new GenericButton("All Cmds"); //adding an "all" button...
		buttonAll.setWidth(47).setHeight(20);
		// The bottom row chains the same way as in AllCmdsScreen: x = 63, 111, 170, 225, page
		// field at 283, Page Jump at 305.
		buttonAll.setX(marginLeft).setY(marginTop+(screenHeight-buttonAll.getHeight())); //bottom left corner
		buttonAll.setTooltip("Show commands from all plugins.");	
		buttonAll.setEnabled(true);
		mainScreen.attachWidget(myPlugin, buttonAll);
		id.put("buttonAll", buttonAll.getId().toString()); //done for responses in listener
		
/*  prevPage  */ GenericButton buttonPrev = new GenericButton("Prev Page"); //adding a "previous" button...
		buttonPrev.setWidth(58).setHeight(20);
		buttonPrev.setX(buttonAll.getX()+buttonAll.getWidth()+1).setY(marginTop+(screenHeight-buttonPrev.getHeight())); //one pixel right of the previous button
		buttonPrev.setTooltip("Go to the previous page of plugins.");		
		buttonPrev.setEnabled(page == 1?false:true); //if on page 1, disable us!
		mainScreen.attachWidget(myPlugin, buttonPrev);
		id.put("buttonPrev", buttonPrev.getId().toString()); //done for responses in listener
		
/* mainPage  */	GenericButton buttonMain = new GenericButton("Main Page"); //adding a "main page" button...
		buttonMain.setWidth(54).setHeight(20);
		buttonMain.setX(buttonPrev.getX()+buttonPrev.getWidth()+1).setY(marginTop+(screenHeight-buttonMain.getHeight())); //one pixel right of the previous button
		buttonMain.setTooltip("Go to the main page listing the plugins.");		
		// No id is stored for it, so the listener has no entry for this button.
		buttonMain.setEnabled(false); //already on the main page
		mainScreen.attachWidget(myPlugin, buttonMain);
		
/* nextPage  */	GenericButton buttonNext = new GenericButton("Next Page"); //adding a "next" button...
		buttonNext.setWidth(56).setHeight(20);
		buttonNext.setX(buttonMain.getX()+buttonMain.getWidth()+1).setY(marginTop+(screenHeight-buttonNext.getHeight())); //one pixel right of the previous button
		buttonNext.setTooltip("Go to the next page of plugins.");	
		buttonNext.setEnabled(page == totalPages?false:true); //if last page, disable us!
		mainScreen.attachWidget(myPlugin, buttonNext);
		id.put("buttonNext", buttonNext.getId().toString()); //done for responses in listener
		
/*  pageNr.  */	GenericTextField textFieldPage = new GenericTextField();
		textFieldPage.setWidth(20).setHeight(15);
		textFieldPage.setX(buttonNext.getX()+buttonNext.getWidth()+2).setY(marginTop+(screenHeight-textFieldPage.getHeight()-2));
		textFieldPage.setText(String.valueOf(page)); //current page
		textFieldPage.setFieldColor(new Color(1.0f, 1.0f, 1.0f, 1.0f)); //white
		textFieldPage.setBorderColor(new Color(0.0f, 0.0f, 0.0f, 1.0f)); //black
		textFieldPage.setColor(new Color(0.0f, 0.0f, 0.0f, 1.0f)); //black text
		// Three characters limit a typed page to at most 999.
		textFieldPage.setMaximumCharacters(3);
		textFieldPage.setEnabled(totalPages == 1?false:true); //no jumping with a single page
		mainScreen.attachWidget(myPlugin, textFieldPage);
		id.put("textFieldPage", textFieldPage.getId().toString()); //done for responses in listener
		
/* pageJump  */	GenericButton buttonJumpPage = new GenericButton("Page Jump"); //adding a "page jump" button...
		buttonJumpPage.setWidth(58).setHeight(20);
		buttonJumpPage.setX(marginLeft+(screenWidth-buttonJumpPage.getWidth())).setY(marginTop+(screenHeight-buttonJumpPage.getHeight())); //bottom right corner
		buttonJumpPage.setTooltip("Skip to the specified page of plugins");	
		buttonJumpPage.setEnabled(totalPages == 1?false:true); //if single page, disable us!
		mainScreen.attachWidget(myPlugin, buttonJumpPage);
		id.put("buttonJumpPage", buttonJumpPage.getId().toString()); //done for responses in listener
		
/* mainLabel  */GenericLabel lblPlugins = new GenericLabel("Plugins");
		lblPlugins.setX(marginLeft+20).setY(marginTop+(14));
		mainScreen.attachWidget(myPlugin, lblPlugins);
		
/* content1  */GenericLabel lblAdvise = new GenericLabel("click on a plugin button for commands");
		lblAdvise.setX(marginLeft+74).setY(marginTop+14);
		mainScreen.attachWidget(myPlugin, lblAdvise);
		
/* plugins  */	int i = plInf.pluginIndexStart(plugins, page); //index of the first visible plugin on this page
				int k = 15*(page-1);          //number of visible plugins on the previous pages
				outer:
				for(int row = 0; row < 5 && i < plugins.length; row++) { //first loop rows
					for(int col = 0; col < 3 && i < plugins.length; col++) { //second loop columns
						if (plInf.canViewPlugin(plugins[i])) { 
									
							PluginInfo pi = new PluginInfo(plugins[i]);
							GenericButton plugButton = new GenericButton(pi.getName());
							plugButton.setWidth(90).setHeight(20);
							// Columns are 95 px apart with 90 px buttons: 10..100, 105..195,
							// 200..290, all inside the 300 px width.
							plugButton.setX(marginLeft+(
								col == 0?10 :
								col == 1?105:
								200)); //three columns
							// Rows are 25 px apart, starting 25 px below the top; row 4 is at 125.
							plugButton.setY(marginTop+(
								row == 0?25 :
								row == 1?50:
								row == 2?75:
								row == 3?100:
								125));

							plugButton.setTooltip(pi.getVersion() != null?"v"+pi.getVersion():""); //versions may be missing
							mainScreen.attachWidget(myPlugin, plugButton);
							// Keyed by the button id string, so a click can be mapped back to its
							// plugin.
							idPlug.put(plugButton.getId().toString(), plugins[i]); //done for responses in listener
								
							// i advances here only for a shown plugin; the hidden branch advances
							// it itself.
							i = i + 1;
							k = k + 1;
							// Once every visible plugin is placed, both loops end, so the last
							// page may hold a partial grid.
							if (k >= plInf.visiblePluginsLength()) { //if we've done all visible plugins, stop
								break outer; //break outer loop
							}
						} else {
							// The inner for's col++ still runs on continue; this cancels it, so
							// the next visible plugin takes the same cell.
							col = col - 1; //keep the column for the next one
							i = i + 1; //skip the hidden plugin
							continue;
						}											
					}
				}
				
		GenericLabel lblPage = new GenericLabel("Page "+String.valueOf(page)+" of "+String.valueOf(totalPages));
		lblPage.setX(marginLeft+221).setY(marginTop+150);
		mainScreen.attachWidget(myPlugin, lblPage);

		splayer.getMainScreen().attachPopupScreen(mainScreen);	
			
/* listener  */	myScreenListener screenListener = new myScreenListener(idScreen, id, idPlug, page, myPlugin);
		if (myPlugin.keepScreenListener(splayer, screenListener)) pm.registerEvent(Event.Type.CUSTOM_EVENT, screenListener, Event.Priority.Normal, myPlugin);
	} //end MainScreen
}
