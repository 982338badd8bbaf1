/*
 * Keeps groups for which hasPlayer reports the named player.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.membership.Group;

public class GroupMemberFilter extends Filter<Group> {

	private String name;

	public GroupMemberFilter(String name) {
		this.name = name;
	}

	@Override
	public boolean check(Group g) {
		return g.hasPlayer(name);

	}
}
