// Stand-in for the host program's console: starts the stand-in server on a plugins folder, reads
// lines from standard input, and after each prints the messages it caused and, for a line about a
// player, that player's popup.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.getspout.spoutapi.gui.GenericWidget;
import org.getspout.spoutapi.gui.PopupScreen;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Console {
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			String[] words = line.split(" ", 3);
			StandInPlayer player = null;
			try {
				if (line.startsWith("/")) {
					server.run(server.getConsole(), line);
				} else if (words[0].equals("join")) {
					player = server.join(words[1], words.length == 2);
				} else {
					boolean named = words[0].matches("perm|pex|click|type");
					player = server.getPlayer(words[named ? 1 : 0]);
					if (player == null) {
						throw new IllegalArgumentException("No player " + words[named ? 1 : 0]);
					}
					run(server, player, words, named ? words[0] : "");
				}
			} catch (RuntimeException e) {
				System.out.println(e.getMessage());
			}
			print(server.getConsole());
			for (StandInPlayer each : server.getPlayers()) {
				print(each);
			}
			if (player != null) {
				printPopup(player);
			}
		}
		server.shutdown();
	}

	private static void run(StandInServer server, StandInPlayer player, String[] words, String verb) {
		if (verb.equals("perm")) {
			player.grant(words[2]);
		} else if (verb.equals("pex")) {
			if (!server.getPluginManager().isPluginEnabled("PermissionsEx")) {
				throw new IllegalStateException("PermissionsEx is not loaded");
			}
			PermissionsEx.getPermissionManager().grant(player, words[2]);
		} else if (verb.isEmpty()) {
			if (words.length < 2 || !words[1].startsWith("/")) {
				throw new IllegalArgumentException("Unknown line");
			}
			server.run(player, words[1] + (words.length > 2 ? " " + words[2] : ""));
		} else if (!(player instanceof SpoutCraftPlayer)) {
			throw new IllegalArgumentException(player.getName() + " has no SpoutCraft client");
		} else if (verb.equals("click")) {
			((SpoutCraftPlayer) player).click(words[2]);
		} else {
			((SpoutCraftPlayer) player).type(words[2]);
		}
	}

	private static void print(StandInSender sender) {
		for (String message : sender.takeMessages()) {
			System.out.println("to " + sender.getName() + ": " + message);
		}
	}

	private static void printPopup(StandInPlayer player) {
		PopupScreen popup = player instanceof SpoutCraftPlayer ? ((SpoutCraftPlayer) player).getMainScreen().getActivePopup() : null;
		if (popup == null) {
			System.out.println(player.getName() + " has no popup open");
			return;
		}
		System.out.println(player.getName() + "'s popup:");
		for (GenericWidget widget : popup.getWidgets()) {
			System.out.println("  " + widget.getClass().getSimpleName().replace("Generic", "")
					+ (widget.getText() == null ? "" : " \"" + widget.getText() + "\"")
					+ " at " + widget.getX() + "," + widget.getY()
					+ (widget.getTooltip() == null ? "" : " tooltip \"" + widget.getTooltip() + "\"")
					+ (widget.isEnabled() ? "" : " disabled"));
		}
	}
}
