package me.mc3904.gateways.chat;

public class Page {
	/**
	 * Each page sizes its array from this value when it is constructed. It is 9 lines by default.
	 */
	public static int pagesize = 9;
	private String[] lines = new String[pagesize];
	private int index = 0;
	
	/**
	 * Writes a line of text to this Page if there is space
	 * @param line
	 * @return true if successful, false otherwise
	 */
	public boolean write(String line) {
		if(index >= pagesize) return false;
		lines[index] = line;
		index++;
		return true;
	}
	
	/**
	 * Returns all lines of this Page
	 * @return String[] representing the page
	 */
	public final String[] read() {
		// This returns the backing array itself, so slots not yet written are null.
		return lines;
	}
	
	/**
	 * Returns true if the Page is full, false otherwise
	 * @return see method description
	 */
	public boolean isFull() {
		// A page is full after pagesize successful writes.
		if (index >= pagesize) return true;
		return false;
	}
	
	/**
	 * Returns a String at the specified line, null if no String
	 * @param line
	 * @return String at line, or null if not found
	 */
	public String read(int line) {
		if(line >= pagesize || line < 0) return null;
		return lines[line];
	}
	
	/**
	 * Returns the line index, or in other words, the line number that the writing cursor is on
	 * @return line number
	 */
	public int index() {
		return index;
	}
}
