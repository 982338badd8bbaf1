package me.mc3904.gateways;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;
import standin.StandInServer;

/**
 * Starts the stand-in server in a fresh folder with the plug-in loaded from the classpath through
 * its plugin.yml, and drives it with console lines.
 */
public abstract class ServerTest {
	/**
	 * JUnit gives each test a new, empty folder; restart() keeps it, so files the plug-in saved
	 * are read back by the next server.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	protected StandInServer server;
	private Console console;

	@Before
	public void start() {
		server = new StandInServer(folder.getRoot(), new PrintStream(out, true));
		server.loadPlugin(getClass().getClassLoader());
		console = new Console(server);
	}

	@After
	public void stop() {
		server.stop();
	}

	protected void restart() {
		stop();
		start();
	}

	/**
	 * Runs console lines and returns what they printed.
	 */
	protected String run(String... lines) {
		// Earlier output is dropped so that says() and filtered() see only what these lines
		// printed.
		out.reset();
		for (String line : lines) {
			console.execute(line);
		}
		return out.toString();
	}

	protected static void says(String output, String... texts) {
		for (String text : texts) {
			assertTrue("expected '" + text + "' in:\n" + output, output.contains(text));
		}
	}

	protected static void saysNot(String output, String... texts) {
		for (String text : texts) {
			assertFalse("unexpected '" + text + "' in:\n" + output, output.contains(text));
		}
	}

	/**
	 * The list shown last by a search names the first entry and none of the others.
	 */
	protected static void filtered(String output, String shown, String... hidden) {
		// Output without "Search" makes this throw. Cutting at the last one ignores earlier lists,
		// and the " [" suffix stops "A" from matching an entry "AB".
		String result = output.substring(output.lastIndexOf("Search"));
		says(result, "- " + shown + " [");
		for (String entry : hidden) {
			saysNot(result, "- " + entry + " [");
		}
	}

	/**
	 * An obsidian frame in the plane x, its opening two wide and three high at z 0..1, y 64..66.
	 */
	protected static String[] frame(int x) {
		// The solid block is cleared inside afterwards, leaving a ring one block thick: 4 wide (z
		// -1..2) by 5 high (y 63..67).
		return new String[] { "fill " + x + " 63 -1 " + x + " 67 2 49", "fill " + x + " 64 0 " + x + " 66 1 0" };
	}

	/**
	 * Builds a frame at x and, as the acting player standing in it, creates a gate there.
	 */
	protected String gate(String name, int x) {
		String[] f = frame(x);
		return run(f[0], f[1], "tp " + x + ".5 64 0.5", "/gate create " + name);
	}

	protected File data(String name) {
		return new File(folder.getRoot(), "plugins/Gateways/" + name);
	}

	protected void write(String name, String text) throws IOException {
		// A test may write its config before the plug-in has made its folder.
		data(name).getParentFile().mkdirs();
		Files.write(data(name).toPath(), text.getBytes("UTF-8"));
	}
}
