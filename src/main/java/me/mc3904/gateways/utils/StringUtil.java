package me.mc3904.gateways.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

public class StringUtil {
	/**
	 * Joins with bare commas and no escaping, so an item that contains a comma reads back as two;
	 * an empty list gives an empty string.
	 */
	public static String compileList(List<String> list) {
		StringBuilder str = new StringBuilder();
		Iterator<String> itr = list.iterator();
		while(itr.hasNext()) {
			str.append(itr.next());
			if(itr.hasNext()) {
				str.append(",");
			}
		}
		return str.toString();
	}
	public static List<String> decompileList(String str) {
		List<String> result = new ArrayList<String>();
		// Null and empty both give an empty list, so a list written from no items reads back
		// empty; String.split drops trailing empty pieces, so "a,," gives [a].
		if(str==null) {
			return result;
		} else if(str.equals("")) {
			return result;
		} else {
			String[] split = str.split(",");
			for(String s : split) {
				result.add(s);
			}
		}
		return result;
	}
	public static String colorize(String string) {
		if(string==null) {return "";}
		for(ChatColor color : ChatColor.values()) {
			string = string.replace(String.format("&%x", color.getCode()), color.toString());
		}
		return string;
	}
	public static String decapitalize(String s) {
		// Turns "DIAMOND_BLOCK" into "Diamond Block"; single-letter parts are simply uppercased.
		String[] split = s.toLowerCase().split("_");
		String str = "";
		boolean first = true;
		for(String next : split) {
			if(!first) {
				str += " ";
			} else {
				first = false;
			}
			if(next.length()>1) {
				str += (next.substring(0, 1).toUpperCase() + next.substring(1, next.length()));
			} else {str += next.toUpperCase();}
		}
		return str;
	}
	/**
	 * Returns the candidate equal to the query, ignoring case; else the one containing the most
	 * query words, case-insensitive substring matches; null if none match any word or compare is empty.
	 */
	public static String match(Set<String> compare, String query) {
		int matches = 0, best = 0;
		String[] words = query.split(" ");
		String result = null;
		for(String candidate : compare) {
			if(candidate.equalsIgnoreCase(query)) {return candidate;}
		}
		for(String candidate : compare) {
			matches = 0;
			for(String word : words) {
				if(candidate.matches("(?i).*" + Pattern.quote(word) + ".*")) {
					matches++;
				}
			}
			// result stays null until some candidate matches at least one word, so a candidate
			// with zero matches never wins. On a tie, result is replaced only by a strictly closer
			// word count: for query "red gate", "red gate door" beats "big red gate door".
			if(matches==best && result!=null) {
				//On a tie, prefer the candidate whose word count is closer to the query's.
				String[] candidateWords = candidate.split(" ");
				String[] resultWords = result.split(" ");
				if(Math.abs(words.length-candidateWords.length)<Math.abs(words.length-resultWords.length)) {
					result = candidate;
					best = matches;
				}
			} else if (matches>best) {
				result = candidate;
				best = matches;
			}
		}
		return result;
	}
}
