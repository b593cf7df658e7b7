package me.velronex.ddHelp;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * @description Command Executor class that handles all ddHelp commands
 * */
public class ddHelpCommandExecutor implements CommandExecutor {

	/**
	 * Reference to the ddHelp main class.
	 * */
	private ddHelp myPlugin = null;

	/**
	 * The default constructor. Pass the plugin main class to the constructor.
	 * 
	 * @param plugin
	 *            ddHelp main class
	 * */
	public ddHelpCommandExecutor(ddHelp plugin) {
		myPlugin = plugin;
	}

	/**
	 * Executes the specified command. Returns true if the command was handled and
	 * false if otherwise.
	 * 
	 * @return boolean
	 * */
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {

		Player player = null;
		Boolean isSpoutPlayer = false;

		if (sender instanceof Player) {
			player = (Player) sender;

			// Console and other non-player senders leave isSpoutPlayer false, so they get the
			// message below instead of a screen.
			if (player instanceof SpoutPlayer) {
				isSpoutPlayer = true;
			}
		}

		// If command is /ddhelp call MainScreen to spawn a new screen
		if (command.getName().equalsIgnoreCase("ddhelp")) {
			
			if (isSpoutPlayer) {
					new MainScreen(myPlugin, player, 1, true);
				}
			else {
				sender.sendMessage(ChatColor.RED + "You must use the SpoutCraft client mod to use this command");
			}

			// Returning true stops Bukkit from printing the command's usage text, even when no
			// screen was opened.
			return true;
		}

		return false;
	}
}
