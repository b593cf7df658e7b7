// Stand-in for the Bukkit server API: a plugin's command, run by the server through its executor.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	PluginCommand(String name, String description, String usage, List<String> aliases, String permission) {
		super(name, description, usage, aliases, permission);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Host part: runs the command; without an executor, or when it returns false, the sender gets the usage. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (executor == null || !executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
	}
}
