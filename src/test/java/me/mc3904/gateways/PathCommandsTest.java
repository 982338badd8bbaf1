/*
 * Checks /path info and /path flag for a path from gate A to gate B, including that a path runs
 * one way and that the flag command takes its source from the gate where the player stands.
 */
package me.mc3904.gateways;

import org.junit.Test;

/**
 * The path commands.
 */
public class PathCommandsTest extends ServerTest {

	@Test
	public void showsAPath() {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		run("/gate path add A B");
		says(run("/path info A B"), "Path > A", "Destination:", "- B [world]", "Price [0.0]", "Password [no]");
		says(run("/path info B A"), "Path does not exist.");
	}

	@Test
	public void listsAndSetsTheFlagsOfThePathFromTheGateAtHand() {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		says(run("tp 0.5 64 0.5", "/path flag B price 5"), "Path does not exist.");
		run("/gate path add A B");
		says(run("/path flag B"), "Path Flags [A to B]", "Lock [false]", "Price [0.0]");
		says(run("/path flag B price 5"), "Path 'A' to 'B' flag 'Price' set to 5.");
		says(run("/path info A B"), "Price [5.0]");
	}
}
