package me.mc3904.gateways.chat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Holds pages of chat lines for one player. index is the 0-based position of the page currently
 * shown.
 */
public class ChatBuffer {
	private Player p;
	private int index = 0;
	private List<Page> pages = new ArrayList<Page>();
	private String header = null;
	public ChatBuffer(Player p) {
		this.p = p;
	}
	
	/**
	 * Sets a header for this ChatBuffer which is displayed above each page
	 * @param text
	 */
	public void header(String text) {
		header = text;
	}
	
	/**
	 * Removes all Pages and the header from this ChatBuffer.
	 */
	public void clear() {
		pages.clear();
		header = null;
		index = 0;
	}
	
	/**
	 * Creates a pagebreak on this ChatBuffer
	 * @return created Page
	 */
	public Page pagebreak() {
		Page page = new Page();
		pages.add(page);
		return page;
	}
	
	/**
	 * Adds a line of text to the current Page which is automatically created if it doesn't exist.
	 * If the Page is full, another one will be created and the line of text added to it.
	 * @param text
	 */
	public void add(String text) {
		// The first add creates a page. A full last page starts a new one, so no line is lost to a
		// full page.
		if (pages.isEmpty()) pagebreak();
		Page page = pages.get(pages.size()-1);
		if(page.isFull()) {
			page = pagebreak();
		}
		page.write(text);
	}
	
	/**
	 * Adds a List full of lines of text. <br>Calls add(String) for each line.
	 * @param list - List of Strings to add as text
	 */
	public void add(List<String> list) {
		for(String s : list) {
			add(s);
		}
	}
	
	/**
	 * Displays the current Page to the Player assigned to this ChatBuffer
	 * @return true if the Page was displayed, false otherwise
	 */
	public boolean display() {
		if (pages.isEmpty()) return false;
		Page page = pages.get(index);
		if(header != null) Chat.header(p, header + formatPageNumber());
		// Unwritten slots of a partly filled page are null and are skipped.
		for(String messages : page.read()) if(messages != null) p.sendMessage(messages);
		return true;
	}
	
	/**
	 * Goes to the assigned Page
	 * @param num - Page number to go to <br>Pages are defined as n+1 to match normal user index standards
	 * @return true if successful, false otherwise
	 */
	public boolean to(int num) {
		if (pages.isEmpty()) return false;
		// num is 1-based, so to(1) selects index 0. Out-of-range numbers leave the current page
		// unchanged.
		if(num >= 1 && num <= pages.size()) {
			index = num - 1;
			return true;
		}
		return false;
	}
	
	/**
	 * Goes to the next Page available in sequence
	 */
	public void next() {
		if((index+1) < pages.size()) index++;
	}
	
	/**
	 * Goes to the previous Page available in sequence
	 */
	public void prev() {
		// This clamps at the first page, and also works when no pages exist.
		index--;
		if (index < 0) index = 0;
	}
	
	/**
	 * Returns the current Page number
	 * 
	 * @return returns the current Page number or 0 if no Pages exist
	 */
	public int current() {
		if (pages.isEmpty()) return 0;
		return index + 1;
	}
	
	/**
	 * Returns the number of Pages in this ChatBuffer
	 * @return Page total
	 */
	public int size() {
		return pages.size();
	}
	
	//Formatters
	public String formatPageNumber() {
		// A single page shows no counter. Otherwise, page 2 of 3 yields "2/3", wrapped by
		// Chat.brck.
		if (pages.size() == 1) return "";
		return Chat.brck(current() + "/" + size());
	}
}
