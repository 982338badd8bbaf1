/*
 * Builds a gate frame, marks its corners with two clicks of the held item, copies, saves, loads
 * and pastes it as a schematic, and checks the pasted blocks, gate creation from a configured
 * schematic and how facing turns a paste.
 */
package me.mc3904.gateways;

import org.junit.Test;

/**
 * Copying, saving, loading and pasting gate schematics.
 */
public class SchematicTest extends ServerTest {

	/**
	 * Selects from 0,63,-1 to 0,67,2 around the frame at 0 and saves it under the name frame.
	 */
	private void saveFrame() {
		String[] f = frame(0);
		run(f[0], f[1], "hold 368");
		says(run("click left 0 63 -1"), "Position 1 set to [0, 63, -1]");
		says(run("click right 0 67 2"), "Position 2 set to [0, 67, 2]");
		says(run("tp 0.5 64 0.5", "/gateways schem copy"), "Schematic copied to memory.");
		says(run("/gateways schem save frame"), "Schematic saved to 'frame.gate'.");
	}

	@Test
	public void copiesSavesLoadsAndPastesAFrame() {
		run("player alice op");
		saveFrame();
		says(run("/gateways schem load frame"), "Schematic 'frame' loaded.");
		says(run("tp 10.5 64 0.5", "/gateways schem paste"), "Schematic pasted at [10, 64, 0] on world world.");
		says(run("look 10 63 -1", "look 10 67 2", "look 10 65 1"), "block 10 63 -1 49:0", "block 10 67 2 49:0", "block 10 65 1 0:0");
	}

	@Test
	public void createsAGateInTheConfiguredSchematicOnOpenGround() throws Exception {
		run("player alice op");
		saveFrame();
		write("config.yml", "gates:\n  copy_schematic: true\n  schematic_file: frame\n  build_price: 10\n");
		run("/gateways reload config", "money 10");
		says(run("/gateways schem load"), "Schematic loaded.");
		// The create is given at 30 and the yes at 50, yet only 30 gets the frame, so the paste
		// goes where the command was given.
		says(run("tp 30.5 64 0.5", "/gate create C", "tp 50.5 64 0.5", "yes"), "Gate 'C' successfully created.");
		says(run("look 30 63 -1", "look 30 65 0", "look 50 63 -1"), "block 30 63 -1 49:0", "block 30 65 0 0:0", "block 50 63 -1 0:0");
	}

	@Test
	public void forcesGatesIntoTheConfiguredFrame() throws Exception {
		run("player alice op");
		saveFrame();
		write("config.yml", "gates:\n  force_schematic: true\n  schematic_file: frame\n");
		// The blocks filled at x 20 do not match the schematic, so creation fails there but passes
		// at the frame at 0; an unknown schematic file also refuses.
		run("/gateways reload config", "fill 20 63 -1 20 67 2 1", "fill 20 64 0 20 66 1 0");
		says(run("tp 20.5 64 0.5", "/gate create B"), "Gate frame is not built correctly.");
		says(run("tp 0.5 64 0.5", "/gate create A"), "Gate 'A' successfully created.");
		write("config.yml", "gates:\n  force_schematic: true\n  schematic_file: nosuch\n");
		says(run("/gateways reload config", "tp 20.5 64 0.5", "/gate create B"), "Gate frame is not built correctly.");
	}

	@Test
	public void pastesEachFacingInItsQuarter() {
		// One block two east of the origin is copied facing 0, then pasted facing 270, -90 and
		// 120; it lands at z -2 for the first two and z 2 for the last.
		run("player alice op", "fill 2 64 0 2 64 0 1", "tp 0.5 64 0.5 0", "hold 368", "click left 0 64 0", "click right 2 64 0",
				"/gateways schem copy", "tp 100.5 64 0.5 270", "/gateways schem paste", "tp 200.5 64 0.5 -90", "/gateways schem paste",
				"tp 300.5 64 0.5 120", "/gateways schem paste");
		says(run("look 100 64 -2", "look 200 64 -2", "look 300 64 2"), "block 100 64 -2 1:0", "block 200 64 -2 1:0", "block 300 64 2 1:0");
	}
}
