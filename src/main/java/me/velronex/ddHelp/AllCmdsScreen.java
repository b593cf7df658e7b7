package me.velronex.ddHelp;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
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
 * Builds the "All Commands" page inside the player's active popup, five commands per page, and
 * hands the player's screen listener the widget ids and the page shown.
 */
public class AllCmdsScreen {	
	public AllCmdsScreen(ddHelp myPlugin, Player player, int page) {
		SpoutPlayer splayer = SpoutManager.getPlayer(player);
		HashMap<String, String> idScreen = new HashMap<String, String>();
		HashMap<String, String> id = new HashMap<String, String>();
		PluginManager pm = Bukkit.getServer().getPluginManager();
		PlayerInfo plInf = new PlayerInfo(player);
		Plugin[] plugins = pm.getPlugins();		
		List<Command> commands = plInf.getAllCommands(plugins);
		
		//all element positions are offsets from the screen's margins
		//pages start from 1
		
		int marginLeft = 63;
		int marginTop = 12;		
		int screenWidth = 300;
		int screenHeight = 185;
		
		// Counts the commands the player can see; 12 give (12-1)/5 + 1 = 3 pages, 10 give 2, none 1.
		int totalPages = ((plInf.visibleCommandsLength(commands) - 1) / 5) +1;//5 commands per page
		// Clamping keeps page within 1..totalPages, so 5*(page-1) here and in commandIndexStart is
		// never negative.
		if (page > totalPages) { //past the last page, set to max
			page = totalPages;
		} else if (page < 1) { //before the first page, set to min
			page = 1;
		}
		
/*   screen  */	PopupScreen allCmdsScreen = splayer.getMainScreen().getActivePopup(); //reuse the currently active popup
		// Without this, widgets from the previous page would stay on screen under the new ones.
		allCmdsScreen.removeWidgets(myPlugin); //remove all widgets this plugin attached to it before
		idScreen.put("screenAllCmds", allCmdsScreen.getId().toString()); //remembered for the listener
		GenericGradient gradient = new GenericGradient(); //slightly transparent background
		gradient.setHeight(screenHeight).setWidth(screenWidth).setX(marginLeft).setY(marginTop);
		Color screenColor = new Color(0.6f, 0.7f, 0.85f, 0.65f);
		gradient.setTopColor(screenColor).setBottomColor(screenColor); //same color for upper and lower part
		gradient.setPriority(RenderPriority.High);
		allCmdsScreen.attachWidget(myPlugin, gradient);
		splayer.getMainScreen().attachPopupScreen(allCmdsScreen);
		
/*  close  */	GenericButton buttonClose = new GenericButton("Close");
		buttonClose.setWidth(34).setHeight(20);
		buttonClose.setX(marginLeft+screenWidth-buttonClose.getWidth()).setY(marginTop+0); //top right corner
		buttonClose.setTooltip("Closes the help screen.");
		allCmdsScreen.attachWidget(myPlugin, buttonClose);
		id.put("buttonClose", buttonClose.getId().toString()); //done for responses in listener
		
/*  Plugins  */	GenericButton buttonAll = new GenericButton("All Cmds"); //adding an "all" button...
		buttonAll.setWidth(47).setHeight(20);
		buttonAll.setX(marginLeft).setY(marginTop+(screenHeight-buttonAll.getHeight())); //bottom left corner
		buttonAll.setTooltip("Show commands from all plugins.");	
		// Its id is not put into id, so the listener gets no entry for this button.
		buttonAll.setEnabled(false); //already on the all commands screen
		allCmdsScreen.attachWidget(myPlugin, buttonAll);
		
/*  prevPage  */ GenericButton buttonPrev = new GenericButton("Prev Page"); //adding a "previous" button...
		buttonPrev.setWidth(58).setHeight(20);
		// The bottom buttons chain left to right with 1 px gaps: x = 63, 63+47+1 = 111, 111+58+1 =
		// 170, 170+54+1 = 225.
		buttonPrev.setX(buttonAll.getX()+buttonAll.getWidth()+1).setY(marginTop+(screenHeight-buttonPrev.getHeight())); //one pixel right of the previous button
		buttonPrev.setTooltip("Go to the previous page of commands.");		
		buttonPrev.setEnabled(page == 1?false:true); //if on page 1, disable us!
		allCmdsScreen.attachWidget(myPlugin, buttonPrev);
		id.put("buttonPrev", buttonPrev.getId().toString()); //done for responses in listener
		
/* mainPage  */	GenericButton buttonMain = new GenericButton("Main Page"); //adding a "main page" button...
		buttonMain.setWidth(54).setHeight(20);
		buttonMain.setX(buttonPrev.getX()+buttonPrev.getWidth()+1).setY(marginTop+(screenHeight-buttonMain.getHeight())); //one pixel right of the previous button
		buttonMain.setTooltip("Go to the main page listing the plugins.");		
		buttonMain.setEnabled(true);
		allCmdsScreen.attachWidget(myPlugin, buttonMain);
		id.put("buttonMain", buttonMain.getId().toString()); //done for responses in listener
		
/* nextPage  */	GenericButton buttonNext = new GenericButton("Next Page"); //adding a "next" button...
		buttonNext.setWidth(56).setHeight(20);
		buttonNext.setX(buttonMain.getX()+buttonMain.getWidth()+1).setY(marginTop+(screenHeight-buttonNext.getHeight())); //one pixel right of the previous button
		buttonNext.setTooltip("Go to the next page of commands.");	
		buttonNext.setEnabled(page == totalPages?false:true); //if last page, disable us!
		allCmdsScreen.attachWidget(myPlugin, buttonNext);
		id.put("buttonNext", buttonNext.getId().toString()); //done for responses in listener
		
/*  pageNr.  */	GenericTextField textFieldPage = new GenericTextField();
		textFieldPage.setWidth(20).setHeight(15);
		// Placed 2 px right of Next (225+56+2 = 283) and 2 px above the bottom edge (12+185-15-2 =
		// 180), so the 15 px field sits roughly centred on the 20 px buttons, whose top is at 177.
		textFieldPage.setX(buttonNext.getX()+buttonNext.getWidth()+2).setY(marginTop+(screenHeight-textFieldPage.getHeight()-2));
		textFieldPage.setText(String.valueOf(page)); //current page
		textFieldPage.setFieldColor(new Color(1.0f, 1.0f, 1.0f, 1.0f)); //white
		textFieldPage.setBorderColor(new Color(0.0f, 0.0f, 0.0f, 1.0f)); //black
		textFieldPage.setColor(new Color(0.0f, 0.0f, 0.0f, 1.0f)); //black text
		textFieldPage.setEnabled(totalPages == 1?false:true); //no jumping with a single page
		textFieldPage.setTooltip("Press enter to skip to page.");
		allCmdsScreen.attachWidget(myPlugin, textFieldPage);
		id.put("textFieldPage", textFieldPage.getId().toString()); //done for responses in listener
		
/* pageJump  */	GenericButton buttonJumpPage = new GenericButton("Page Jump"); //adding a "page jump" button...
		buttonJumpPage.setWidth(58).setHeight(20);
		// Right aligned: 63+300-58 = 305, leaving 2 px after the page field, which ends at 303.
		buttonJumpPage.setX(marginLeft+(screenWidth-buttonJumpPage.getWidth())).setY(marginTop+(screenHeight-buttonJumpPage.getHeight())); //bottom right corner
		buttonJumpPage.setTooltip("Skip to the specified page of commands");	
		buttonJumpPage.setEnabled(totalPages == 1?false:true); //if single page, disable us!
		allCmdsScreen.attachWidget(myPlugin, buttonJumpPage);
		id.put("buttonJumpPage", buttonJumpPage.getId().toString()); //done for responses in listener
		
/* mainLabel  */GenericLabel lblAllCmds = new GenericLabel("All Commands");
		lblAllCmds.setX(marginLeft+20).setY(marginTop+(15));
		allCmdsScreen.attachWidget(myPlugin, lblAllCmds);
		
/*  command	  */int i = plInf.commandIndexStart(commands, page); //index of the first visible command on this page
				// k starts at the number of visible commands shown on earlier pages; page 3 starts
				// at 10.
				int k = 5*(page-1);//number of visible commands on the previous pages
				loop:
				for(int row = 0; row < 5 && i < commands.size(); row++) { //one command per row
					if (plInf.canViewCommand(commands.get(i))) {
						GenericLabel lblCommand = new GenericLabel("/"+commands.get(i).getName()); //label of command
						lblCommand.setWidth(40).setHeight(10); 
						lblCommand.setX(marginLeft+5);
						// Rows are 25 px apart; row 2 puts the name at 28+2*25 = 78. The name sits
						// 3 px below the description's y and 7 px above the usage's y.
						lblCommand.setY(marginTop+
							(row == 0?28 :
							row == 1?53 :
							row == 2?78:
							row == 3?103 :
							row == 4?128 :
							 153));
						lblCommand.setTooltip("Aliases: "+commands.get(i).getAliases().toString());
						allCmdsScreen.attachWidget(myPlugin, lblCommand); 
			
						GenericLabel lblCmdDesc = new GenericLabel(commands.get(i).getDescription()); //description of command
						lblCmdDesc.setWidth(screenWidth-80).setHeight(10);
						lblCmdDesc.setX(marginLeft+80);
						lblCmdDesc.setY(marginTop+ 
							(row == 0?25 :
							row == 1?50 :
							row == 2?75:
							row == 3?100 :
							row == 4?125 :
							 150));
						allCmdsScreen.attachWidget(myPlugin, lblCmdDesc);
						
						GenericLabel lblCmdUse = new GenericLabel(commands.get(i).getUsage()); //usage of command
						lblCmdUse.setWidth(screenWidth-80).setHeight(10);
						lblCmdUse.setX(marginLeft+80);
						lblCmdUse.setY(marginTop+ 
							(row == 0?35 :
							row == 1?60 :
							row == 2?85:
							row == 3?110 :
							row == 4?135 :
							 160));
						allCmdsScreen.attachWidget(myPlugin, lblCmdUse);	
						
								
						k = k + 1;
						// Stops once the running count reaches all visible commands, so the last
						// page may show fewer than five rows.
						if (k >= plInf.visibleCommandsLength(commands)) { //if we've done all visible commands, stop
							break loop; //break outer loop
						}
					} else {
						i = i + 1; //skip the hidden command
						// The for loop's row++ still runs on continue, so subtracting one keeps
						// the same row for the next visible command.
						row = row - 1; //and keep the row for the next one
						continue loop;
					}											
					// Reached only for a shown command; the hidden branch advances i itself before
					// continue, so i is never advanced twice.
					i = i + 1;
				}
				
		GenericLabel lblPage = new GenericLabel("Page "+String.valueOf(page)+" of "+String.valueOf(totalPages));
		// At y 150, below the last row's usage line at 135.
		lblPage.setX(marginLeft+221).setY(marginTop+150);
		allCmdsScreen.attachWidget(myPlugin, lblPage);

		splayer.getMainScreen().attachPopupScreen(allCmdsScreen);	
			
/* listener  */	myScreenListener screenListener = new myScreenListener(idScreen, id, page, myPlugin);
		if (myPlugin.keepScreenListener(splayer, screenListener)) pm.registerEvent(Event.Type.CUSTOM_EVENT, screenListener, Event.Priority.Normal, myPlugin);
	} //end AllCmdsScreen
}
