/*
 * Checks the plug-in as a whole: its version line, that gates, paths, members, flags, networks and
 * groups survive a restart or reload, how a broken save or config file is handled, the ownership
 * cap read under gates, and that its listeners cancel block and portal events at a gate.
 */
package me.mc3904.gateways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The plug-in class: enabling, the save file, reloading, and the listeners it registers.
 */
public class PluginTest extends ServerTest {

	@Test
	public void enablesAndShowsItsVersion() {
		says(run("player alice op", "/gateways"), "Gateways [V1.0]", "Created by gatewright");
	}

	@Test
	public void whatPlayersBuildSurvivesARestart() {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		run("/gate member add A bob user", "/gate flag A lock true", "/gate path add A B", "/network create N",
				"/gate network add A N", "/group create G", "/group member add G carol", "/gate group add A G member");
		restart();
		// Each next turns a page of the gate info, so members, flags, paths, networks and groups
		// all come into view.
		says(run("player alice op", "/gate info A", "next", "next"), "bob [User]", "Lock [true]", "- B", "N [1]", "G [Member]");
		says(run("/group info G"), "Owner: alice", "- carol");
	}

	@Test
	public void removedPathsAndMembersLeaveTheSaveFile() {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		run("/gate path add A B", "/gate path remove A B", "/network create N", "/network member add N bob user",
				"/network flag N lock true", "/network member remove N bob", "/network flag N lock false");
		// Reloading gates needs a yes and reads the save file again, so the removed path and
		// member must not return.
		run("/gateways reload gates", "yes");
		saysNot(run("/gate info A"), "Paths");
		saysNot(run("/network info N"), "bob");
	}

	@Test
	public void aBrokenGateEntryIsReportedAndBackedUp() throws Exception {
		run("player alice op");
		// The second entry's seed holds no location fields, so it fails while A still loads.
		write("gates.yml", "gates:\n  A:\n    seed: w=world,x=0.5,y=64.0,z=0.5,pitch=0.0,yaw=0.0\n  Broken:\n    seed: nowhere\n");
		says(run("/gateways reload gates", "yes"), "One or more errors ocurred during reload. A backup file was created.");
		assertTrue(data("gates.yml.bak").exists());
		says(run("/gate info A"), "world [X:0, Y:64, Z:0]");
	}

	@Test
	public void reloadsTheConfigurationAndTheEconomy() throws Exception {
		run("player alice op");
		write("config.yml", "gates:\n  build_price: 50\n");
		says(run("/gateways reload config"), "Configuration reloaded successfully.");
		says(gate("A", 0), "50.00 coins is required to build a gate.");
		says(run("/gateways reload economy"), "Successfully Hooked into StandInEconomy.");
	}

	@Test
	public void disablesItselfWithoutLosingGatesWhenTheConfigurationCannotBeRead() throws Exception {
		run("player alice op");
		gate("A", 0);
		// An unclosed list makes the file unreadable YAML; the plug-in turns itself off, so its
		// commands become unknown.
		write("config.yml", "gates: [unclosed\n");
		says(run("/gateways reload config"), "Error reloading config file! Disabling plugin...");
		says(run("/gate info A"), "Unknown command.");
		restart();
		// An empty config on the next start brings the plug-in back with gate A still saved.
		write("config.yml", "");
		restart();
		says(run("player alice op", "/gate info A"), "Gate > A");
	}

	@Test
	public void readsTheOwnershipCapUnderGates() throws Exception {
		run("player alice op");
		gate("A", 0);
		gate("B", 20);
		write("config.yml", "gates:\n  max_owned: 1\n");
		run("/gateways reload config", "/gate member add A bob owner", "/group create G", "/group member add G bob");
		says(run("/gate member add B bob owner"), "bob currently owns the maximum number of gates.");
		says(run("/gate group add B G owner"), "bob currently owns the maximum number of gates.");
		run("player bob op");
		says(gate("C", 40), "You currently own the maximum number of gates allowed.");
		// With a cap of 0 the group becomes an owner again, so zero does not cap ownership.
		write("config.yml", "gates:\n  max_owned: 0\n");
		says(run("player alice", "/gateways reload config", "/gate group add B G owner"), "Group  'G' given 'Owner' membership for gate 'B'.");
	}

	@Test
	public void listenersGuardGates() {
		run("player alice op");
		gate("A", 0);
		run("fill 0 64 0 0 64 0 90", "player bob");
		assertEquals("cancelled", run("break 0 63 0").trim());
		assertEquals("cancelled", run("explode 0 64 1").trim());
		assertEquals("cancelled", run("tp 0.5 64 0.5", "portal").trim());
		assertEquals("cancelled", run("physics 0 64 0").trim());
		assertEquals("not cancelled", run("physics 0 63 0").trim());
		run("player alice");
		// For the owner, the block below the gate point may be broken, but the gate point itself
		// still may not.
		assertEquals("cancelled", run("break 0 64 0").trim());
		assertEquals("not cancelled", run("break 0 63 0").trim());
	}
}
