package me.velronex.ddHelp;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class ddHelp extends JavaPlugin  {

	Logger log = Logger.getLogger("Minecraft");
	private ddHelpCommandExecutor myExecutor;
	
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
