package me.mc3904.gateways.chat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Formats chat lines, sent to a Player at once or added to a ChatBuffer. Each indent level is two
 * spaces.
 */
public class Chat {
	public static final ChatColor color_header = ChatColor.GRAY;
	public static final ChatColor color_body = ChatColor.WHITE;
	/**
	 * Visible characters per chat line, colour codes not counted.
	 */
	private static final int width = 55;

	public static void header(Player p, String text) {
		p.sendMessage(header(text));
	}

	public static void header(ChatBuffer b, String text) {
		b.add(header(text));
	}

	public static void list(Player p, String text, int indent) {
		p.sendMessage(list(text, indent));
	}

	public static void list(ChatBuffer b, String text, int indent) {
		b.add(list(text, indent));
	}

	public static void error(Player p, String text, int indent) {
		p.sendMessage(indent(indent) + ChatColor.RED + text);
	}

	public static void error(ChatBuffer b, String text, int indent) {
		b.add(indent(indent) + ChatColor.RED + text);
	}

	public static void warning(ChatBuffer b, String text, int indent) {
		b.add(indent(indent) + ChatColor.GOLD + text);
	}

	public static void paragraph(Player p, String text, int indent) {
		for (String line : wrap(text, indent)) {
			p.sendMessage(line);
		}
	}

	public static void paragraph(ChatBuffer b, String text, int indent) {
		b.add(wrap(text, indent));
	}

	public static String brck(String text) {
		return ChatColor.DARK_GRAY + "[" + color_header + text + ChatColor.DARK_GRAY + "]";
	}

	public static String hdr(String name) {
		return ChatColor.WHITE + name + ChatColor.DARK_GRAY + " > ";
	}

	private static String header(String text) {
		return ChatColor.WHITE + text;
	}

	private static String list(String text, int indent) {
		return indent(indent) + ChatColor.DARK_GRAY + "- " + color_header + text;
	}

	private static String indent(int indent) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < indent; i++) {
			sb.append("  ");
		}
		return sb.toString();
	}

	/**
	 * Breaks the text between words so no line shows more than width characters, indent included;
	 * each new line starts with the indent and the last colour of the line before.
	 */
	private static List<String> wrap(String text, int indent) {
		List<String> lines = new ArrayList<String>();
		String color = color_body.toString();
		// Each line starts with the indent and the colour carried over, so a wrapped line keeps
		// the colour it was in.
		StringBuilder line = new StringBuilder(indent(indent) + color);
		// Counts visible characters only. Each indent level is 2, so indent 1 starts a line at 2.
		int length = indent * 2;
		boolean fresh = true;
		for (String word : text.split(" ")) {
			// Strips each section sign and the character after it, so colour codes do not count
			// against width.
			int visible = word.replaceAll("\u00A7.", "").length();
			// A word is never split. The first word on a line is always placed, so a word longer
			// than the room left makes a line wider than width.
			if (!fresh && length + 1 + visible > width) {
				lines.add(line.toString());
				line = new StringBuilder(indent(indent) + color);
				length = indent * 2;
			} else if (!fresh) {
				line.append(' ');
				length++;
			}
			fresh = false;
			line.append(word);
			length += visible;
			// A section sign at the very end of a word has no code after it, so it does not change
			// the carried colour.
			int code = word.lastIndexOf('\u00A7');
			if (code >= 0 && code < word.length() - 1) {
				color = word.substring(code, code + 2);
			}
		}
		lines.add(line.toString());
		return lines;
	}
}
