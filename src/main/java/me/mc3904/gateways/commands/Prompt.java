package me.mc3904.gateways.commands;

import org.bukkit.entity.Player;

/**
 * A question put to a player; the next chat line that matches the regex is passed to run. A null
 * from run means success, a string is the error.
 */
public abstract class Prompt {
	/**
	 * String.matches needs the whole input to match, so "yes" or "Y" pass but "yes please" does
	 * not.
	 */
	public static final String regex_yes = "(?i)y|yes";

	protected Player p;
	private String question;
	private String regex;
	private Prompt next = null;

	public Prompt(Player p, String question, String regex) {
		this.p = p;
		this.question = question;
		this.regex = regex;
	}

	public abstract String run(String input);

	public boolean matches(String input) {
		return input.matches(regex);
	}

	/**
	 * A yes/no question: any answer but yes cancels it.
	 */
	public boolean isConfirmation() {
		// Found by comparing the regex text, so a confirmation must use regex_yes itself and not
		// an equal pattern.
		return regex.equals(regex_yes);
	}

	public String getQuestion() {
		return question;
	}

	/**
	 * The prompt put to the player after a successful answer, or null when none follows.
	 */
	public Prompt getNext() {
		return next;
	}

	public void setNext(Prompt next) {
		this.next = next;
	}
}
