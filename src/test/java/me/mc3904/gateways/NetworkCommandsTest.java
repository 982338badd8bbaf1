/*
 * Checks the /network commands: creation and deletion and what deletion leaves on a linked gate,
 * flags and the lock message, member and group changes, the cap on owned networks, and search
 * filters.
 */
package me.mc3904.gateways;

import org.junit.Test;

/**
 * The network commands.
 */
public class NetworkCommandsTest extends ServerTest {

	@Test
	public void createsAndDeletesNetworks() {
		run("player alice op");
		gate("A", 0);
		says(run("/network create N"), "Network N created successfully.");
		says(run("/network create N"), "A network by that name already exists.");
		run("/gate network add A N");
		// A second player with the delete node but no ownership is refused.
		says(run("player bob", "perm gateways.network.delete", "/network delete N"), "You have no permission to edit this gate.");
		says(run("player alice", "/network delete N", "yes"), "Network N deleted successfully.");
		says(run("/network info N"), "Network could not be found.");
		// Deleting the network also removes it from the gate, so the gate info no longer lists
		// networks.
		saysNot(run("/gate info A"), "Networks");
	}

	@Test
	public void showsAndSetsFlags() {
		run("player alice op", "/network create N");
		says(run("/network info N"), "Network > N", "Gates: [0]", "alice [Owner]", "Multiworld [true]", "Password [no]");
		says(run("/network flag N"), "Network Flags [N]", "Public [false]");
		says(run("/network flag N lock true"), "Network 'N' flag 'Lock' set to true.");
		says(run("/network info N"), "Network is currently locked.");
		says(run("/network flag N password none"), "Network 'N' flag 'Password' cleared.");
		says(run("/network flag N frob 1"), "Flag 'frob' is not a valid flag.");
		// Edit rights come from ownership, not from holding the flag node.
		says(run("player bob", "perm gateways.network.flag", "/network flag N lock false"), "You have no permission to edit this network.");
	}

	@Test
	public void addsAndRemovesMembersAndGroups() {
		run("player alice op", "/network create N", "/group create G");
		says(run("/network member add N bob user"), "Player 'bob' given 'User' membership for network 'N'.");
		says(run("/network member add N bob boss"), "Valid member types are USER, MEMBER, and OWNER.");
		says(run("/network member remove N bob"), "Player 'bob' removed from membership of network 'N'.");
		says(run("/network member remove N bob"), "Player 'bob' was not a member of network 'N'.");
		says(run("/network group add N G member"), "Group  'G' given 'Member' membership for network 'N'.");
		says(run("/network group add N G member"), "Group 'G' already has the specified membership.");
		says(run("/network group remove N G"), "Group 'G' removed from membership of network 'N'.");
		says(run("/network group remove N G"), "Group 'G' was not associated with network 'N'.");
	}

	@Test
	public void capsOwnershipByTheNetworkLimit() throws Exception {
		run("player alice op", "/network create N1", "/network create N2");
		run("/group create G", "/group member add G bob", "/group create H", "/group member add H carol");
		// A cap under gates does not limit networks, so group H still becomes an owner of N1.
		write("config.yml", "gates:\n  max_owned: 1\n");
		run("/gateways reload config");
		says(run("/network group add N1 H owner"), "Group  'H' given 'Owner' membership for network 'N1'.");
		// Now networks are capped at one: the second player owns N1, so owning N2 directly or
		// through group G is refused, and so is creating one.
		write("config.yml", "networks:\n  max_owned: 1\n");
		run("/gateways reload config", "/network member add N1 bob owner");
		says(run("/network member add N2 bob owner"), "bob currently owns the maximum number of networks.");
		says(run("/network group add N2 G owner"), "bob currently owns the maximum number of networks.");
		says(run("player bob op", "/network create N3"), "You currently own the maximum number of networks.");
	}

	@Test
	public void searchesNetworksWithChatFilters() {
		run("player alice op");
		gate("A", 0);
		// Red gets the gate and the group, Blue the direct member, so each filter keeps exactly
		// one of the two.
		run("/network create Red", "/network create Blue", "/gate network add A Red", "/network member add Blue bob user",
				"/group create G", "/network group add Red G user");
		says(run("/network search"), "Network > Search", "- Red [1]", "- Blue [0]");
		filtered(run("/network search", "name Bl"), "Blue", "Red");
		filtered(run("/network search", "say player bob"), "Blue", "Red");
		filtered(run("/network search", "group G"), "Red", "Blue");
		filtered(run("/network search", "gate A"), "Red", "Blue");
	}
}
