package me.mc3904.gateways.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Runs players' commands and keeps each player's current command and pending prompt.
 */
public class CommandManager {
	private Gateways plugin;
	private Map<Player, Command> commands = new HashMap<Player, Command>();
	private Map<Player, Prompt> prompters = new HashMap<Player, Prompt>();

	public CommandManager(Gateways plugin) {
		this.plugin = plugin;
	}

	/**
	 * Runs the command whose path is the longest run of the typed words; the words after its path
	 * are its arguments. Words after a command that takes none, other than a lone "?", list the
	 * commands that begin with the typed words instead.
	 */
	public void execute(Player p, String label, String[] args) {
		List<String> words = new ArrayList<String>();
		words.add(label);
		words.addAll(Arrays.asList(args));
		CommandDescriptor found = null;
		for (CommandDescriptor d : CommandDescriptor.values()) {
			// The label is counted as the first word, to match the path. Strict > keeps the first
			// of equal-length matches.
			if (begins(words, Arrays.asList(d.getPath())) && (found == null || d.getPath().length > found.getPath().length)) {
				found = d;
			}
		}
		if (found == null) {
			listCommands(p, words);
			return;
		}
		// args does not hold the label, so the path's words less one are skipped. "/gate path add
		// a b" has a 3-word path and args [path, add, a, b], which leaves [a, b].
		String[] rest = Arrays.copyOfRange(args, found.getPath().length - 1, args.length);
		boolean help = rest.length == 1 && rest[0].equals("?");
		// Extra words after a command that takes no arguments mean an unknown command, but a lone
		// "?" still asks for help.
		if (rest.length > 0 && !help && found.getFullPath().split(" ").length == found.getPath().length) {
			listCommands(p, words);
			return;
		}
		// Checked before help, so help is not shown to a player who may not use the command.
		if (!found.hasPermission(p)) {
			fail(p, "You do not have permission to use this command.");
			return;
		}
		if (help) {
			Chat.header(p, "/" + found.getFullPath());
			Chat.paragraph(p, found.getDescription(), 1);
			Chat.list(p, "Permission: " + Chat.color_body + found.getPermission(), 1);
			return;
		}
		if (rest.length < found.getMinArgs()) {
			fail(p, "Usage: /" + found.getFullPath());
			return;
		}
		Command cmd = found.getCommand().getNewExecutor(plugin, p, rest);
		// Stored before onEnable runs, so the executor can already be found while it starts. It
		// stays stored even when onEnable returns an error.
		commands.put(p, cmd);
		String err = cmd.onEnable();
		if (err != null) {
			fail(p, err);
		}
	}

	/**
	 * Lists the commands that begin with the longest run of the typed words that any command
	 * begins with.
	 */
	private void listCommands(Player p, List<String> words) {
		// Shortens the typed words from the end until some command begins with them. When even the
		// first word matches none, nothing is sent.
		for (int n = words.size(); n > 0; n--) {
			List<CommandDescriptor> found = new ArrayList<CommandDescriptor>();
			for (CommandDescriptor d : CommandDescriptor.values()) {
				if (begins(Arrays.asList(d.getPath()), words.subList(0, n))) {
					found.add(d);
				}
			}
			if (!found.isEmpty()) {
				Chat.header(p, "Unknown command. Commands beginning with " + Chat.brck("/" + String.join(" ", words.subList(0, n))) + ":");
				for (CommandDescriptor d : found) {
					Chat.list(p, "/" + d.getFullPath(), 1);
				}
				return;
			}
		}
	}

	private static boolean begins(List<String> words, List<String> start) {
		if (words.size() < start.size()) {
			return false;
		}
		for (int i = 0; i < start.size(); i++) {
			// Words are compared ignoring case.
			if (!words.get(i).equalsIgnoreCase(start.get(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Shows an error as a failed command.
	 */
	public static void fail(Player p, String err) {
		Chat.header(p, "Command failed to execute.");
		Chat.error(p, err, 1);
	}

	public Command getCommand(Player p) {
		return commands.get(p);
	}

	public void cancelCommand(Player p) {
		commands.remove(p);
	}

	/**
	 * Puts the prompt's question to the player and waits 10 seconds for an answer; null clears the
	 * pending prompt.
	 */
	public void newPrompter(final Player p, final Prompt pr) {
		if (pr == null) {
			prompters.remove(p);
			return;
		}
		prompters.put(p, pr);
		Chat.header(p, pr.getQuestion());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				// Compared by identity, so the timer of an answered or replaced prompt does
				// nothing to a newer one.
				if (prompters.get(p) == pr) {
					prompters.remove(p);
					fail(p, "No answer was given within 10 seconds.");
				}
			}
		}, 200);
	}

	public Prompt getPrompter(Player p) {
		return prompters.get(p);
	}

	public void cancelPrompter(Player p) {
		prompters.remove(p);
	}
}
