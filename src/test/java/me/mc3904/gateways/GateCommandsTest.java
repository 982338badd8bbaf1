/*
 * Drives each /gate subcommand and checks its replies for success and for each refusal, and, where
 * the config sets a price or items, that these are checked before asking and again when the player
 * answers yes.
 */
package me.mc3904.gateways;

import org.junit.Test;

/**
 * The gate commands.
 */
public class GateCommandsTest extends ServerTest {

	@Test
	public void createsAGateInAFrame() {
		run("player alice op");
		says(gate("A", 0), "Gate 'A' successfully created.");
		// Five blocks from A counts as too close; the duplicate name is then tried at another
		// offset, so only the name can fail.
		says(run("tp 5.5 64 0.5", "/gate create B"), "Cannot create a new gate so close to gate 'A'.");
		says(gate("A", 20), "A gate by that name already exists.");
	}

	@Test
	public void createsAGateForItsItemsAndPriceAfterYes() throws Exception {
		write("config.yml", "gates:\n  build_price: 10\n  build_items: ['264,2']\n");
		run("player alice op", "/gateways reload config");
		// With no diamonds yet, the item check refuses the gate before any question is asked.
		says(gate("A", 0), "You are missing the necessary materials:", "Diamond [2]");
		run("give 264 3", "money 25");
		// Three diamonds and 25 coins cover the cost of two diamonds and 10 coins, so the plugin
		// lists both and asks.
		says(gate("A", 0), "10.00 coins", "Diamond [2]", "Do you want to build this gate?");
		// The balance drops to 5 before the yes, so the price is checked again at the answer and
		// nothing is built.
		says(run("money 5", "yes", "/gate info A"), "10.00 coins is required to build a gate.", "No gate was found.");
		// After the yes with 25 coins, 25 - 10 leaves 15 and 3 - 2 diamonds leaves one.
		says(run("money 25", "yes", "status"), "Gate 'A' successfully created.", "balance 15.00 coins", "inventory 264x1");
	}

	@Test
	public void deletesOnlyForAnOwner() {
		run("player alice op");
		gate("A", 0);
		// Holding the delete node is not enough; the player must also own the gate.
		says(run("player bob", "perm gateways.gate.delete", "/gate delete A"), "You have no permission to edit this gate.");
		says(run("player alice", "/gate delete A", "yes"), "Gate 'A' successfully deleted.");
	}

	@Test
	public void showsAGate() {
		run("player alice op");
		gate("A", 0);
		says(run("/gate info A", "next"), "Gate > A", "world [X:0, Y:64, Z:0]", "alice [Owner]", "Password [no]", "Substance [NETHER]");
		// Without a name, info uses a gate near the player; a hundred blocks away none is found.
		says(run("tp 100 64 100", "/gate info"), "No gate was found.");
	}

	@Test
	public void listsAndSetsFlags() {
		run("player alice op");
		gate("A", 0);
		says(run("/gate flag"), "Gate Flags [A]", "Usable [true]", "Whitelist [true]");
		says(run("/gate flag A password secret"), "Gate 'A' flag 'Password' set to secret.");
		// Leaving out the gate name applies the flag to the gate at the player's position, still
		// A.
		says(run("/gate flag password none"), "Gate 'A' flag 'Password' set to none.");
		says(run("/gate flag A lock maybe"), "Invalid flag setting.");
		says(run("/gate flag A frob true"), "Flag 'frob' is not a valid flag.");
		run("/gate member add A bob owner");
		// A second owner who holds only the flag node is still refused the lock flag.
		says(run("player bob", "perm gateways.gate.flag", "/gate flag A lock true"), "You do not have permission.");
	}

	@Test
	public void addsAndRemovesMembers() {
		run("player alice op");
		gate("A", 0);
		says(run("/gate member add A bob user"), "Player 'bob' given 'User' membership for gate 'A'.");
		says(run("/gate member add A bob user"), "Player 'bob' already has the specified membership.");
		says(run("/gate member add A bob king"), "Valid member types are USER, MEMBER, and OWNER.");
		says(run("/gate member remove bob"), "Player 'bob' removed from membership of gate 'A'.");
		says(run("/gate member remove A bob"), "Player 'bob' was not a member of gate 'A'.");
	}

	@Test
	public void addsAndRemovesGroups() {
		run("player alice op");
		gate("A", 0);
		run("/group create G");
		says(run("/gate group add A G user"), "Group  'G' given 'User' membership for gate 'A'.");
		says(run("/gate group add A Nobody user"), "Group does not exist.");
		says(run("/gate group remove A G"), "Group 'G' removed from membership of gate 'A'.");
		says(run("/gate group remove A G"), "Group 'G' was not associated with gate 'A'.");
	}

	@Test
	public void linksAndUnlinksNetworks() {
		run("player alice op");
		gate("A", 0);
		run("/network create N");
		says(run("/gate network add A N"), "Gate A linked to network N.");
		says(run("/gate network add A N"), "Gate is already part of the network.");
		says(run("/network info N"), "A [world]");
		says(run("/gate network remove N"), "Gate A unlinked from network N.");
		says(run("/gate network remove A N"), "Gate is not currently linked to that network.");
	}

	@Test
	public void linksAGateToANetworkOnlyOnceItsCostIsPaid() throws Exception {
		write("config.yml", "gates:\n  link_price: 5\n  link_items: ['264,2']\n");
		run("player alice op", "/gateways reload config", "/network create N");
		gate("A", 0);
		says(run("/gate network add A N", "/network info N"), "You are missing the necessary materials:", "Gates: [0]");
		// Two diamonds pass the item check, but with no money the price check refuses, and the
		// network stays empty.
		says(run("give 264 2", "/gate network add A N", "/network info N"), "5.00 coins is required to link a gate.", "Gates: [0]");
		// Enough money now, but answering no cancels the link.
		says(run("money 7", "/gate network add A N", "no", "/network info N"), "Are you sure you wish to create this link?", "Gates: [0]");
		// Money is cut to 2 while the prompt waits, so the yes fails the price check at answer
		// time.
		says(run("/gate network add A N", "money 2", "yes", "/network info N"), "5.00 coins is required to link a gate.", "Gates: [0]");
		run("cancel", "money 7");
		// With 7 coins the 5-coin link leaves 2, and both diamonds are taken, so no diamond stack
		// remains in the status.
		says(run("/gate network add A N", "yes", "status", "/network info N"), "Gate A linked to network N.", "balance 2.00 coins",
				"Gates: [1]");
		saysNot(run("status"), "264x");
	}

	@Test
	public void addsAndRemovesPaths() throws Exception {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		says(run("/gate path add A B"), "Created path from gate 'A' to gate 'B'.");
		says(run("/gate path add A B"), "Source gate already has a path to target.");
		says(run("/gate path add A Z"), "Target gate could not be found.");
		says(run("/gate path remove A B"), "Removed path from gate 'A' to gate 'B'.");
		says(run("/gate path remove A B"), "Source gate has no path to target.");
		write("config.yml", "paths:\n  build_price: 5\n");
		// The 5-coin path is asked for with 5 coins; money is cut to 4 before the yes, so the
		// check at the answer fails.
		run("/gateways reload config", "money 5", "/gate path add A B");
		says(run("money 4", "yes"), "5.00 coins is required to create a path.");
	}

	@Test
	public void movesAndTeleportsToGates() {
		run("player alice op");
		gate("A", 0);
		// The reported position is the block the player stands in, so x 30.5 becomes 30.
		says(run("tp 30.5 64 0.5", "/gate move A"), "Gate 'A' has been moved to [30, 64, 0]");
		says(run("tp 100 64 100", "/gate teleport A", "status"), "location world 30.5 64.0 0.5");
		says(run("/gate teleport Z"), "Gate 'Z' does not exist.");
	}

	@Test
	public void searchesGatesWithChatFilters() {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		gate("C", 1000);
		run("/gate member add A bob user", "/group create G", "/gate group add B G user", "/network create N", "/gate network add C N");
		says(run("/gate search"), "Gate > Search", "- A [world]", "- B [world]", "- C [world]");
		says(run("world world"), "- A [world]", "- B [world]", "- C [world]");
		filtered(run("local A"), "B", "C");
		filtered(run("/gate search", "name C"), "C", "A", "B");
		filtered(run("/gate search", "say player bob"), "A", "B", "C");
		filtered(run("/gate search", "group G"), "B", "A", "C");
		filtered(run("/gate search", "net N"), "C", "A", "B");
		says(run("/gate search", "world nowhere"), "World does not exist.");
		// Search filter arguments are checked like command arguments, so an unknown member type
		// gets the same reply.
		says(run("say player bob king"), "Valid member types are USER, MEMBER, and OWNER.");
		says(run("group G king"), "Valid member types are USER, MEMBER, and OWNER.");
	}
}
