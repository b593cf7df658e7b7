// Stand-in for the host program, a Bukkit server: loads the plugins of a plugins folder, runs
// their commands for the console and for joined players, and disables the plugins at shutdown.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final StandInSender console = new StandInSender("CONSOLE");

	/**
	 * Each jar gives its plugin.yml and its main class; each .yml file describes a plugin whose jar
	 * is not there, and its main class is created only when it is on this server's class path.
	 */
	public StandInServer(File pluginsFolder) throws Exception {
		Bukkit.setServer(this);
		File[] files = pluginsFolder.listFiles();
		Arrays.sort(files);
		for (File file : files) {
			JavaPlugin plugin;
			PluginDescriptionFile description;
			if (file.getName().endsWith(".jar")) {
				URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
				try (InputStream in = loader.findResource("plugin.yml").openStream()) {
					description = new PluginDescriptionFile(in);
				}
				plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			} else if (file.getName().endsWith(".yml")) {
				try (InputStream in = new FileInputStream(file)) {
					description = new PluginDescriptionFile(in);
				}
				try {
					plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
				} catch (ClassNotFoundException e) {
					plugin = new JavaPlugin() {
					};
				}
			} else {
				continue;
			}
			plugin.init(description);
			for (Command command : PluginCommandYamlParser.parse(plugin)) {
				commands.putIfAbsent(command.getName().toLowerCase(), (PluginCommand) command);
				for (String alias : command.getAliases()) {
					commands.putIfAbsent(alias.toLowerCase(), (PluginCommand) command);
				}
			}
			pluginManager.addPlugin(plugin);
		}
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(plugin);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public StandInSender getConsole() {
		return console;
	}

	/** A player joins, with the SpoutCraft client or without it. */
	public StandInPlayer join(String name, boolean spoutCraft) {
		StandInPlayer player = spoutCraft ? new SpoutCraftPlayer(name) : new StandInPlayer(name);
		players.put(name, player);
		return player;
	}

	public StandInPlayer getPlayer(String name) {
		return players.get(name);
	}

	public Iterable<StandInPlayer> getPlayers() {
		return players.values();
	}

	/** Runs a command line, with or without its leading slash, for a sender. */
	public void run(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").trim().split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void shutdown() {
		pluginManager.disablePlugins();
	}
}
