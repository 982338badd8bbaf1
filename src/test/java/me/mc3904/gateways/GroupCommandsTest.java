/*
 * Checks the /group commands: plain groups and groups tied to a town or faction set up on the test
 * server, their info pages, ownership checks, member changes, name lookup and search filters.
 */
package me.mc3904.gateways;

import org.junit.Test;

/**
 * The group commands, with player groups and groups that follow a Towny town or a Factions faction.
 */
public class GroupCommandsTest extends ServerTest {

	@Test
	public void createsPlayerTownyAndFactionsGroups() {
		run("player alice op", "town Springfield homer marge", "faction Reds red blue");
		says(run("/group create G"), "Group 'G' created.");
		says(run("/group create G"), "A group by that name already exists.");
		says(run("/group create T towny Springfield"), "Towny Group 'T' created for town Springfield.");
		// The town's first listed player shows as the group owner and the rest as members.
		says(run("/group info T"), "managed by an outside plugin", "Town: Springfield", "Owner: homer", "- marge");
		says(run("/group create F factions Reds"), "Factions Group 'F' created for faction Reds.");
		says(run("/group info F"), "Faction: Reds", "Owner: red", "- blue");
		says(run("/group create U towny Nowhere"), "Town does not exist.");
	}

	@Test
	public void townyAndFactionsGroupsFollowTheirTownAndFactionAfterARestart() {
		run("player alice op", "town Shelbyville mayor joe", "/group create T towny Shelbyville", "faction Blues boss",
				"/group create F factions Blues");
		// After the restart the saved groups still report their town and faction with its players.
		restart();
		says(run("player alice op", "/group info T"), "Town: Shelbyville", "- joe");
		says(run("/group info F"), "Faction: Blues", "Owner: boss");
	}

	@Test
	public void deletesAGroupForItsOwner() {
		run("player alice op", "/group create G");
		says(run("player bob", "perm gateways.group.delete", "/group delete G"), "You do not have permission to edit this group.");
		says(run("player alice", "/group delete G", "yes"), "Group 'G' deleted.");
		says(run("/group info G"), "No group by that name exists.");
	}

	@Test
	public void addsAndRemovesMembers() {
		run("player alice op", "town Ogdenville mayor", "/group create T towny Ogdenville", "/group create G");
		says(run("/group info G"), "Group > G", "Owner: alice", "This group has no members.");
		says(run("/group member add G bob"), "Player 'bob' was added to group 'G'.");
		says(run("/group member add G bob"), "Player 'bob' is already a member the group 'G'.");
		// A town group's members come from the town, so adding one by hand is refused.
		says(run("/group member add T bob"), "This group is managed by another plugin.");
		says(run("/group member remove G bob"), "Player 'bob' was removed from group 'G'.");
		says(run("/group member remove G bob"), "Player 'bob' was not a member the group 'G'.");
	}

	@Test
	public void anExactNameWinsTheLookupAndAPartOfANameStillFinds() {
		// G, G1 and Grp all begin with G; the exact name picks G, while lower-case gr still finds
		// Grp alone.
		run("player alice op", "/group create G1", "/group create Grp", "/group create G");
		says(run("/group member add G bob"), "Player 'bob' was added to group 'G'.");
		says(run("/group info gr"), "Group > Grp");
	}

	@Test
	public void searchesGroupsWithChatFilters() {
		// Red is created by the first op and Blue by a second, so the owner filter can tell them
		// apart.
		run("player alice op", "/group create Red", "/group member add Red bob", "player carol op", "/group create Blue");
		says(run("/group search"), "Group > Search", "- Red [1]", "- Blue [0]");
		filtered(run("/group search", "name Bl"), "Blue", "Red");
		filtered(run("/group search", "say player bob"), "Red", "Blue");
		filtered(run("/group search", "owner carol"), "Blue", "Red");
	}
}
