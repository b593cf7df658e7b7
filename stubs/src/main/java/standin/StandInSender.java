// Stand-in for the host program: a command sender, the console or a player, that keeps the
// messages sent to it until they are read.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class StandInSender implements CommandSender {
	private final String name;
	private final List<String> messages = new ArrayList<String>();

	public StandInSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	/** The messages received since the last call. */
	public List<String> takeMessages() {
		List<String> taken = new ArrayList<String>(messages);
		messages.clear();
		return taken;
	}
}
