/*
 * Runs chat commands on the test server and checks the replies: dispatch to the deepest matching
 * command, help listings coloured by permission, permission refusals, paging through tutorials,
 * and yes/no prompts with their timeout.
 */
package me.mc3904.gateways;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.ChatColor;
import org.junit.Test;

/**
 * The dispatcher, its prompts and the paged chat buffer.
 */
public class CommandsTest extends ServerTest {

	@Test
	public void dispatchesByTheLongestPath() {
		run("player alice op");
		// A trailing ? asks for help on the command instead of running it, so the reply is its
		// usage, description and permission node.
		says(run("/gate create ?"), "/gate create <name>", "Creates a gate", "Permission: gateways.gate.create");
		says(run("/gate member add"), "Command failed to execute.", "Usage: /gate member add [gate] <player> <type>");
		// An unknown word under /gate falls back to listing the commands under /gate alone, so
		// network commands must not appear.
		says(run("/gate frobnicate"), "Commands beginning with [/gate]:", "/gate create <name>", "/gate map [gate] <range>");
		saysNot(run("/gate frobnicate"), "/network create");
		says(run("/gateways reload"), "Commands beginning with [/gateways reload]:", "/gateways reload config", "/gateways reload gates");
		says(run("/gw frob"), "Commands beginning with [/gateways]:", "/gateways commands");
		says(run("/gw tutorial travel"), "Tutorial > Travel", "/open gate");
	}

	@Test
	public void listsCommandsGreenWhereThePlayerHoldsTheNodeAndRedWhereNot() {
		run("player bob", "perm gateways.commands", "/gateways commands", "next");
		List<String> sent = server.getPlayer("bob").getMessages();
		// The colour code sits right before the command text, so one endsWith checks both colour
		// and command.
		assertTrue(sent.toString(), ends(sent, ChatColor.DARK_GREEN + "/gateways commands"));
		assertTrue(sent.toString(), ends(sent, ChatColor.DARK_RED + "/gateways"));
		assertTrue(sent.toString(), ends(sent, ChatColor.DARK_RED + "/gateways tutorial build"));
	}

	/**
	 * True as soon as any sent line ends with the text; false for an empty list.
	 */
	private static boolean ends(List<String> sent, String text) {
		for (String line : sent) {
			if (line.endsWith(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void refusesAPlayerWithoutTheCommandsNode() {
		run("player bob");
		says(run("/gate create A"), "You do not have permission to use this command.");
		says(run("perm gateways.gate.create", "/gate create A"), "Gate 'A' successfully created.");
	}

	@Test
	public void pagesThroughTheBuildTutorial() {
		says(run("player alice op", "/gateways tutorial build"), "Tutorial > Build [1/");
		says(run("next"), "Tutorial > Build [2/");
		says(run("prev"), "Tutorial > Build [1/");
		says(run("page 3"), "Tutorial > Build [3/");
		says(run("page 99"), "Page does not exist.");
	}

	@Test
	public void promptsRunOnYesCancelOnAnythingElseAndTimeOut() {
		run("player alice op");
		gate("A", 0);
		says(run("/gate delete A"), "Are you sure you want to delete the gate 'A'?");
		says(run("no"), "Command was cancelled.");
		// The wait outlasts the prompt's timeout, so the later yes is plain chat, echoed as the
		// player's line, and gate A still exists.
		says(run("/gate delete A", "wait 200"), "No answer was given within 10 seconds.");
		says(run("yes", "/gate info A"), "<alice> yes", "Gate > A");
		says(run("/gate delete A", "yes"), "Gate 'A' successfully deleted.");
		says(run("/gate info A"), "No gate was found.");
	}
}
