/*
 * Keeps groups whose owner name equals the given name, ignoring case.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.membership.Group;

public class GroupOwnerFilter extends Filter<Group> {

	private String name;

	public GroupOwnerFilter(String name) {
		this.name = name;
	}

	@Override
	public boolean check(Group g) {
		return g.getOwner().equalsIgnoreCase(name);
	}

}
