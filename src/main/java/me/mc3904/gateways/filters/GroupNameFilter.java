/*
 * Keeps groups whose name starts with the given text, ignoring case.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.membership.Group;

public class GroupNameFilter extends Filter<Group> {

	private String name;

	public GroupNameFilter(String name) {
		this.name = name;
	}

	@Override
	public boolean check(Group g) {
		// The text is used as regex, so pattern characters in it are not matched literally.
		return g.getName().matches("(?i)" + name + ".*");
	}
}
