package me.velronex.ddHelp;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.player.SpoutPlayer;

public class ddHelp extends JavaPlugin  {

	Logger log = Logger.getLogger("Minecraft");
	private ddHelpCommandExecutor myExecutor;
	// The one registered screen listener of each player. Later screen builds hand their ids to it.
	private HashMap<SpoutPlayer, myScreenListener> screenListeners = new HashMap<SpoutPlayer, myScreenListener>();

	// Returns true if listener is the player's first and must be registered.
	boolean keepScreenListener(SpoutPlayer player, myScreenListener listener) {
		myScreenListener registered = screenListeners.putIfAbsent(player, listener);
		if (registered != null) {
			registered.update(listener);
		}
		return registered == null;
	}
	
	@Override
	public void onDisable() {
		this.log.info("ddHelp has been disabled.");
	}

	@Override
	public void onEnable() {
		this.log.info("ddHelp is now enabled.");
		myExecutor = new ddHelpCommandExecutor(this);
		// The ddhelp command must be declared in plugin.yml. Otherwise getCommand returns null
		// here.
		getCommand("ddhelp").setExecutor(myExecutor);
		
	}

}
