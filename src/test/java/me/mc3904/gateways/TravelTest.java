/*
 * Checks opening routes and travelling through gates by running console lines on a fresh server
 * and searching the printed text for expected messages. Most tests start from twoGates, then
 * switch the acting player with "player", give that player permissions, money and gate membership,
 * and let time pass with "wait". Settings are written to config.yml after the server has already
 * started, so they count only from the next "/gateways reload config". Block checks use "look",
 * which prints the type id and data of a block; in Material, 90 is PORTAL and 0 is air.
 */
package me.mc3904.gateways;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Opening routes and travelling through gates.
 */
public class TravelTest extends ServerTest {

	/**
	 * Alice, an op, owns gates A at x 0 and B at x 20 with a path from A to B, and stands at A.
	 */
	private void twoGates() {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		// The tp is needed because creating B left alice standing in B's frame at x 20.
		run("/gate path add A B", "tp 0.5 64 0.5");
	}

	@Test
	public void opensAGateAndCarriesAPlayerThrough() throws Exception {
		// The server is already running, so this value applies only from the reload on the next
		// step.
		write("config.yml", "gates:\n  connection_time: 5\n");
		twoGates();
		says(run("/gateways reload config", "/open gate B"), "Route to gate 'B' is open.");
		// These are two opposite corners of A's two-by-three opening as frame(0) builds it, so the
		// whole opening has been turned into portal blocks.
		says(run("wait 5", "look 0 64 0", "look 0 66 1"), "block 0 64 0 90:0", "block 0 66 1 90:0");
		says(run("/gate info A"), "Gate is active and open to 'B'.");
		says(run("/gate info B"), "Gate is currently in use.");
		// The player is placed beside the frame at x 1.5 and then moved into the opening, and that
		// move starts the gating.
		says(run("tp 1.5 64 0.5", "move 0.5 64 0.5"), "Gating to B...");
		// After the delay the player stands at B's opening, 20.5 64.0 0.5, where gate("B", 20) put
		// the creator.
		says(run("wait 81", "status"), "location world 20.5 64.0 0.5");
		// Later both openings are air again, so the route has closed at both ends.
		says(run("wait 20", "look 0 64 0", "look 20 64 0"), "block 0 64 0 0:0", "block 20 64 0 0:0");
	}

	@Test
	public void clearsThePortalOfAGateWhoseFrameBrokeWhileOpen() {
		twoGates();
		// This clears the whole z -1 side of A's frame while the portal is still up.
		run("/open gate B", "wait 5", "fill 0 63 -1 0 67 -1 0");
		says(run("wait 220", "look 0 64 0", "look 0 66 1"), "block 0 64 0 0:0", "block 0 66 1 0:0");
	}

	@Test
	public void staysWhenThePlayerStepsOutBeforeTheDelay() {
		twoGates();
		// Moving back out to x 1.5 before the delay ends keeps the player at A, as the status
		// after wait 81 shows.
		run("/open gate B", "wait 5", "tp 1.5 64 0.5", "move 0.5 64 0.5", "move 1.5 64 0.5");
		says(run("wait 81", "status"), "location world 1.5 64.0 0.5");
	}

	@Test
	public void refusesRoutesThatBreakTheRules() throws Exception {
		// max_links 1 counts only from the reload, so the repeated-gate check runs under the
		// configured defaults.
		write("config.yml", "travel:\n  max_links: 1\n");
		twoGates();
		gate("C", 40);
		// Route A to B to A names A twice; the tp is needed because creating C moved alice to x
		// 40.
		says(run("/gate path add B A", "tp 0.5 64 0.5", "/open gate B A"), "Gate 'A' comes twice in the route.");
		run("/gateways reload config", "tp 0.5 64 0.5");
		says(run("/open gate C"), "Gate 'C' cannot be reached from gate 'A'.");
		// With the new path the route A to B to C has two links, one over the limit.
		says(run("/gate path add B C", "/open gate B C"), "Route has more than 1 links.");
		says(run("/gate flag A return false", "/open gate B"), "Gate 'A' cannot handle outgoing connections.");
		says(run("/gate flag A return true", "/path flag B lock true", "/open gate B"), "Path from 'A' to 'B' is currently locked.");
		// Bob becomes a user of both gates, so only B's gateways.vip permission can refuse him
		// next.
		run("/path flag B lock false", "/gate flag B permission gateways.vip", "/gate member add A bob user", "/gate member add B bob user");
		says(run("player bob", "perm gateways.open.gate", "tp 0.5 64 0.5", "/open gate B"), "Gate 'B' requires a permission you do not have.");
		// The first open succeeds, so the second finds A still busy with it.
		says(run("player alice", "/open gate B", "/open gate B"), "Gate 'A' is currently in use.");
		// The wait lets A's route close; the broken block sits below the opening in the frame's
		// bottom row.
		says(run("wait 200", "break 0 63 0", "/open gate B"), "Gate 'A' frame is damaged or missing.");
	}

	@Test
	public void refusesALockedGateAndAPlayerNotOnTheWhitelist() {
		twoGates();
		says(run("/gate flag B lock true", "/open gate B"), "Gate 'B' is currently locked.");
		run("/gate flag B lock false");
		// Bob holds the open permission but was never added as a member of A.
		says(run("player bob", "perm gateways.open.gate", "tp 0.5 64 0.5", "/open gate B"),
				"Gate 'A' is whitelisted and you are not one of its users.");
	}

	@Test
	public void chargesANetworkFareToANonMemberAndPaysItsRevenueHolders() {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		run("/network create N", "/gate network add A N", "/gate network add B N", "/network flag N price 10",
				"/network member add N carol revenue", "/network member add N bob user", "/gate member add A bob user",
				"/gate member add B bob user");
		run("player bob", "perm gateways.open.gate", "money 100", "tp 0.5 64 0.5");
		says(run("/open gate B"), "Opening this route costs 10.00 coins. Do you want to pay?");
		// The 10 withdrawn leaves bob 90 of his 100, and the next check shows carol, the revenue
		// member, received it.
		says(run("yes", "status"), "Route to gate 'B' is open.", "balance 90.00 coins");
		says(run("player carol", "status"), "balance 10.00 coins");
	}

	@Test
	public void takesTheCheapestLinkAndRefusesAPlayerWhoCannotPayIt() {
		twoGates();
		run("/network create N", "/gate network add A N", "/gate network add B N", "/network flag N price 10",
				"/path flag B price 4", "/gate member add A bob user", "/gate member add B bob user");
		run("player bob", "perm gateways.open.gate", "money 3", "tp 0.5 64 0.5");
		// The route costs 4, the path's price, rather than the network's 10.
		says(run("/open gate B"), "Opening this route costs 4.00 coins.");
		// Bob's 3 is short of 4, so the yes fails and A stays inactive.
		says(run("yes"), "You cannot afford the 4.00 coins this route costs.");
		saysNot(run("player alice", "/gate info A"), "Gate is active");
	}

	@Test
	public void chargesNothingForTheGatesAndPathsThePlayerIsAMemberOf() {
		twoGates();
		run("/gate flag A price 5", "/path flag B price 4", "/gate member add A bob user", "/gate member add B bob user");
		says(run("/open gate B", "status"), "Route to gate 'B' is open.", "balance 0.00 coins");
		run("wait 200", "player bob", "perm gateways.open.gate", "money 20", "tp 0.5 64 0.5");
		// 9 is gate A's price 5 plus the path's 4; paying it leaves bob 20 - 9 = 11.
		says(run("/open gate B"), "Opening this route costs 9.00 coins.");
		says(run("yes", "status"), "Route to gate 'B' is open.", "balance 11.00 coins");
	}

	@Test
	public void asksForThePasswordAndCancelsOnAWrongOne() {
		twoGates();
		says(run("/gate flag B password secret", "tp 0.5 64 0.5", "/open gate B"), "Enter the password of gate 'B'.");
		// A wrong password ends the request, so A is not active afterwards and the open has to be
		// asked for again.
		says(run("nope"), "Invalid input 'nope' given.");
		saysNot(run("/gate info A"), "Gate is active");
		says(run("/open gate B", "secret"), "Route to gate 'B' is open.");
	}

	@Test
	public void showsTheRoutesToAGateAndOpensTheOneShown() {
		twoGates();
		gate("C", 40);
		run("/gate path add B C", "/gate path add A C", "tp 0.5 64 0.5", "/path flag C price 3");
		String routes = run("/open route C");
		// Two routes reach C from A, the direct path and the one through B, and they are shown one
		// per page.
		says(routes, "Route 1/2", "1. C [world]", "2. A [world]");
		saysNot(routes, "Price:");
		says(run("next"), "Route 2/2", "2. B [world]");
		says(run("prev"), "Route 1/2");
		// Paging to route 2 before "open" opens the route through B, which is why B is then open
		// to C.
		says(run("next", "open"), "Route to gate 'C' is open.");
		says(run("/gate info B"), "Gate is active and open to 'C'.");
	}

	@Test
	public void mapsTheGatesAtARange() {
		twoGates();
		gate("C", 40);
		run("/gate path add B C");
		String map = run("/gate map A 2");
		// Range 2 lists C, reached through B, but not B itself.
		says(map, "Gate > Map [Range: 2]", "- C [world]");
		saysNot(map, "- B [world]");
		says(run("/gate map A 3"), "No gates available at given range.");
	}

	@Test
	public void pagesALongMap() throws Exception {
		write("config.yml", "gates:\n  flags:\n    local: true\n");
		run("player alice op", "/gateways reload config");
		// Eleven gates G0 to G10 stand 20 blocks apart along x, enough for the map to need a
		// second page.
		for (int i = 0; i <= 10; i++) {
			run("tp " + (20 * i) + ".5 64 0.5", "/gate create G" + i);
		}
		says(run("/gate map G0 1"), "Map [Range: 1]");
		says(run("next"), "[world]");
	}

	@Test
	public void refusesOthersWithUserOnlyAndFailingChecksWithPermissionOnly() throws Exception {
		write("config.yml", "travel:\n  user_only: true\n");
		twoGates();
		// Bob is not a member of A, so under user_only his step into the portal is refused.
		run("/gateways reload config", "/open gate B", "wait 5");
		says(run("player bob", "tp 1.5 64 0.5", "move 0.5 64 0.5"), "You have no permission to use this connection.");
		write("config.yml", "travel:\n  permission_only: true\n");
		// The wait lets A's route close before it is opened again under permission_only.
		run("wait 200", "player alice", "/gateways reload config", "/open gate B", "wait 5");
		says(run("player bob", "tp 1.5 64 0.5", "move 0.5 64 0.5"), "Teleportation cancelled.",
				"Gate 'A' is whitelisted and you are not one of its users.");
	}

	@Test
	public void protectsTravellersInLavaAndHoldsWaterInTheGate() {
		twoGates();
		run("/gate flag A substance lava", "/open gate B", "wait 5");
		// While the lava route is open, lava and fire damage are cancelled; once it has closed
		// they are not.
		assertEquals("cancelled", run("burn lava").trim());
		assertEquals("cancelled", run("burn fire_tick").trim());
		run("wait 200");
		assertEquals("not cancelled", run("burn lava").trim());
		run("/gate flag A substance water", "/open gate B", "wait 5");
		// Flow from a block of the opening is cancelled, but flow from the frame block below it is
		// not.
		assertEquals("cancelled", run("flow 0 64 0").trim());
		assertEquals("not cancelled", run("flow 0 63 0").trim());
	}
}
