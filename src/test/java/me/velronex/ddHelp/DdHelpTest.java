/*
 * Exercises ddHelp end to end: each test writes plugin.yml files into a temporary folder, starts a
 * StandInServer over them with one SpoutCraft player, then runs /ddhelp, clicks buttons and types
 * into the page field. It checks the result by reading back the popup's widget texts and the
 * messages each sender received. The helpers split the popup's widgets into plugin buttons (all
 * buttons minus the navigation set) and command labels (labels shaped like a slash, lowercase
 * letters and optional digits). Each call to start replaces the server field, so loaded() and
 * server.run always act on the most recently started server.
 */
package me.velronex.ddHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericWidget;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.tehkode.permissions.bukkit.PermissionsEx;
import standin.SpoutCraftPlayer;
import standin.StandInPlayer;
import standin.StandInServer;

/** ddHelp loaded from its built plugin.yml by the stand-in server, used as players use it. */
public class DdHelpTest {
	/**
	 * Texts of the navigation buttons, which plugins() removes so that only plugin buttons remain;
	 * a plugin named like one of these would also vanish from that list.
	 */
	private static final List<String> NAVIGATION = Arrays.asList("Close", "All Cmds", "Prev Page", "Main Page", "Next Page", "Page Jump");
	private static final String ERROR = ChatColor.RED + "Error: The text field must only contain integers.";

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so plugin folders written by
	 * start() never carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;

	/** Starts a server on ddHelp's plugin.yml and these plugin descriptions. */
	private SpoutCraftPlayer start(String... descriptions) throws Exception {
		// A new folder per call lets a test call start twice, as the visibility test does, without
		// the second server seeing the first one's files.
		File plugins = folder.newFolder();
		// Reads the plugin.yml from the build output, so the resources must have been built before
		// the tests run.
		Files.copy(Paths.get("target/classes/plugin.yml"), new File(plugins, "ddHelp.yml").toPath());
		for (int i = 0; i < descriptions.length; i++) {
			// Names the files by index, so the third description becomes pc.yml.
			Files.write(new File(plugins, "p" + (char) ('a' + i) + ".yml").toPath(), descriptions[i].getBytes());
		}
		server = new StandInServer(plugins);
		// The cast relies on a join with true giving a SpoutCraftPlayer; bob, joined with false,
		// is only used as a plain StandInPlayer.
		return (SpoutCraftPlayer) server.join("alex", true);
	}

	/** A plugin with commands name1 to nameN, each behind the permission node when one is given. */
	private static String plugin(String name, int commands, String permission) {
		// plugin("Homes", 2, null) gives commands homes1 and homes2, each described "Does i", with
		// usage "Usage i" and aliases ai and bi; the command name is lowercased, but the button
		// keeps the given case.
		String yml = "name: " + name + "\nmain: example." + name + "\nversion: 1\ncommands:\n";
		for (int i = 1; i <= commands; i++) {
			yml += "  " + name.toLowerCase() + i + ": {description: Does " + i + ", usage: Usage " + i + ", aliases: [a" + i + ", b" + i + "]"
					+ (permission == null ? "" : ", permission: " + permission) + "}\n";
		}
		return yml;
	}

	private Plugin loaded(String name) {
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			if (plugin.getDescription().getName().equals(name)) {
				return plugin;
			}
		}
		// Fails the test with the missing plugin's name rather than returning null.
		throw new AssertionError(name);
	}

	private static List<String> texts(SpoutCraftPlayer player, Class<?> kind) {
		List<String> texts = new ArrayList<String>();
		// Needs an open popup; with none, getActivePopup gives null and this loop throws.
		for (GenericWidget widget : player.getMainScreen().getActivePopup().getWidgets()) {
			if (kind.isInstance(widget)) {
				texts.add(widget.getText());
			}
		}
		return texts;
	}

	/** The plugin buttons of the popup. */
	private static List<String> plugins(SpoutCraftPlayer player) {
		List<String> buttons = texts(player, GenericButton.class);
		buttons.removeAll(NAVIGATION);
		return buttons;
	}

	/** The command names shown on the popup. */
	private static List<String> commands(SpoutCraftPlayer player) {
		List<String> commands = new ArrayList<String>();
		for (String text : texts(player, GenericLabel.class)) {
			// Accepts "/homes1", "/ddhelp" and "/pl1", but rejects labels such as "Homes", "Does
			// 1" or "Page 1 of 2", so only command names are counted.
			if (text.matches("/[a-z]+\\d*")) {
				commands.add(text);
			}
		}
		return commands;
	}

	@Test
	public void consoleAndPlayerWithoutSpoutCraftGetTheRedMessage() throws Exception {
		// With no extra descriptions, the server loads ddHelp alone.
		start();
		String message = ChatColor.RED + "You must use the SpoutCraft client mod to use this command";
		server.run(server.getConsole(), "/ddhelp");
		assertEquals(Arrays.asList(message), server.getConsole().takeMessages());
		StandInPlayer bob = server.join("bob", false);
		server.run(bob, "/ddhelp");
		assertEquals(Arrays.asList(message), bob.takeMessages());
	}

	@Test
	public void mainScreenHasOneButtonPerPluginWithAVisibleCommand() throws Exception {
		// Empty has no commands section and Locked needs a node alex lacks, so only ddHelp
		// (through its own /ddhelp) and Open get buttons.
		SpoutCraftPlayer alex = start(plugin("Open", 1, null), plugin("Locked", 1, "locked.use"), "name: Empty\nmain: example.Empty\n");
		server.run(alex, "/ddhelp");
		assertTrue(texts(alex, GenericLabel.class).contains("ddHelp v1.0"));
		assertEquals(Arrays.asList("ddHelp", "Open"), plugins(alex));
		assertTrue(alex.takeMessages().isEmpty());
	}

	@Test
	public void visibilityFollowsPermissionsExWhenEnabledAndBukkitOtherwise() throws Exception {
		SpoutCraftPlayer alex = start(plugin("Locked", 1, "locked.use"), plugin("Open", 1, null));
		// One PlayerInfo is kept across the grant below, so the check must read permissions at
		// call time, not when the object is built.
		PlayerInfo info = new PlayerInfo(alex);
		assertTrue(info.canViewPlugin(loaded("Open")));
		assertFalse(info.canViewPlugin(loaded("Locked")));
		alex.grant("locked.use");
		assertTrue(info.canViewPlugin(loaded("Locked")));

		// With PermissionsEx enabled, the Bukkit grant on the next lines no longer unlocks the
		// plugin; only a grant through the PermissionsEx manager does.
		alex = start(plugin("Locked", 1, "locked.use"), plugin("Open", 1, null),
				"name: PermissionsEx\nmain: ru.tehkode.permissions.bukkit.PermissionsEx\n");
		info = new PlayerInfo(alex);
		alex.grant("locked.use");
		assertFalse(info.canViewPlugin(loaded("Locked")));
		assertTrue(info.canViewPlugin(loaded("Open")));
		PermissionsEx.getPermissionManager().grant(alex, "locked.use");
		assertTrue(info.canViewPlugin(loaded("Locked")));
	}

	@Test
	public void pluginButtonOpensItsFirstPageOfCommands() throws Exception {
		SpoutCraftPlayer alex = start(plugin("Homes", 7, null));
		server.run(alex, "/ddhelp");
		alex.click("Homes");
		assertEquals(Arrays.asList("/homes1", "/homes2", "/homes3", "/homes4", "/homes5"), commands(alex));
		List<GenericWidget> widgets = alex.getMainScreen().getActivePopup().getWidgets();
		// texts over GenericWidget lists every widget in the same order as getWidgets, so the
		// index found here points at the "/homes1" widget itself.
		GenericWidget first = widgets.get(texts(alex, GenericWidget.class).indexOf("/homes1"));
		assertEquals("Aliases: [a1, b1]", first.getTooltip());
		// The description and the usage labels directly follow the command label.
		assertEquals("Does 1", widgets.get(widgets.indexOf(first) + 1).getText());
		assertEquals("Usage 1", widgets.get(widgets.indexOf(first) + 2).getText());
		// Seven commands at five per page make two pages.
		assertTrue(texts(alex, GenericLabel.class).containsAll(Arrays.asList("Homes", "Page 1 of 2")));
	}

	@Test
	public void prevAndNextPageOnThePluginGridAndOnAPluginsCommands() throws Exception {
		// ddHelp, Homes and Pb through Pp make 17 plugin buttons: 15 on the first page, then Po
		// and Pp on the second.
		String[] descriptions = new String[16];
		descriptions[0] = plugin("Homes", 7, null);
		for (int i = 1; i < 16; i++) {
			descriptions[i] = plugin("P" + (char) ('a' + i), 1, null);
		}
		SpoutCraftPlayer alex = start(descriptions);
		server.run(alex, "/ddhelp");
		assertEquals(15, plugins(alex).size());
		alex.click("Next Page");
		assertEquals(Arrays.asList("Po", "Pp"), plugins(alex));
		assertTrue(texts(alex, GenericLabel.class).contains("Page 2 of 2"));
		alex.click("Prev Page");
		assertEquals(15, plugins(alex).size());

		alex.click("Homes");
		alex.click("Next Page");
		assertEquals(Arrays.asList("/homes6", "/homes7"), commands(alex));
		alex.click("Prev Page");
		assertEquals("/homes1", commands(alex).get(0));
	}

	@Test
	public void pageJumpGoesToTheTypedPageAndRejectsLetters() throws Exception {
		SpoutCraftPlayer alex = start(plugin("Homes", 12, null));
		server.run(alex, "/ddhelp");
		alex.click("Homes");
		// Clicking Page Jump with the field still empty leaves the first page in place.
		alex.click("Page Jump");
		assertEquals("/homes1", commands(alex).get(0));
		// Twelve commands at five per page make three pages, and page 3 holds homes11 and homes12.
		alex.type("3");
		alex.click("Page Jump");
		assertEquals(Arrays.asList("/homes11", "/homes12"), commands(alex));
		// Letters are rejected with the red error message, and the page stays at 3.
		alex.type("ab");
		alex.click("Page Jump");
		assertEquals(Arrays.asList(ERROR), alex.takeMessages());
		assertEquals(Arrays.asList("/homes11", "/homes12"), commands(alex));
	}

	@Test
	public void allCmdsListsTheVisibleCommandsOfEveryPlugin() throws Exception {
		SpoutCraftPlayer alex = start(plugin("Homes", 2, null), plugin("Locked", 1, "locked.use"), plugin("Warps", 2, null));
		server.run(alex, "/ddhelp");
		alex.click("All Cmds");
		// ddHelp's own command comes first, and Locked's command is left out because alex lacks
		// locked.use.
		assertEquals(Arrays.asList("/ddhelp", "/homes1", "/homes2", "/warps1", "/warps2"), commands(alex));
	}

	@Test
	public void mainPageReturnsToTheGridAndCloseLeavesNoPopup() throws Exception {
		SpoutCraftPlayer alex = start(plugin("Homes", 1, null));
		server.run(alex, "/ddhelp");
		alex.click("Homes");
		alex.click("Main Page");
		assertEquals(Arrays.asList("ddHelp", "Homes"), plugins(alex));
		assertEquals(Collections.emptyList(), commands(alex));
		alex.click("Close");
		assertNull(alex.getMainScreen().getActivePopup());
	}

	@Test
	public void pagesCountOnlyThePluginsAndCommandsThePlayerCanSee() throws Exception {
		// Five, Locked and Pc through Po; with Locked hidden, ddHelp plus 14 plugins fill exactly
		// one 15-button page.
		String[] descriptions = new String[15];
		descriptions[0] = plugin("Five", 5, null);
		descriptions[1] = plugin("Locked", 1, "locked.use");
		for (int i = 2; i < 15; i++) {
			descriptions[i] = plugin("P" + (char) ('a' + i), 1, null);
		}
		SpoutCraftPlayer alex = start(descriptions);
		server.run(alex, "/ddhelp");
		assertEquals(15, plugins(alex).size());
		assertTrue(texts(alex, GenericLabel.class).contains("Page 1 of 1"));
		alex.click("Five");
		assertEquals(5, commands(alex).size());
		assertTrue(texts(alex, GenericLabel.class).contains("Page 1 of 1"));
		alex.click("All Cmds");
		// Visible commands number 1 + 5 + 13 = 19, which makes four pages; typing 9 lands on the
		// last page, whose 16th to 19th commands are pl1 to po1. Counting Locked's command would
		// put five on that page.
		alex.type("9");
		alex.click("Page Jump");
		assertEquals(Arrays.asList("/pl1", "/pm1", "/pn1", "/po1"), commands(alex));
		assertTrue(texts(alex, GenericLabel.class).contains("Page 4 of 4"));
	}
}
