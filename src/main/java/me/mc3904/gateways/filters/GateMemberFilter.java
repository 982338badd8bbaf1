/*
 * Keeps gates that list the named player as a member.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

public class GateMemberFilter extends Filter<Gate> {

	private String name;
	private MemberType type;

	public GateMemberFilter(String name, MemberType type) {
		this.type = type;
		this.name = name;
	}

	@Override
	public boolean check(Gate g) {
		if (!g.getMembers().contains(name))
			return false;
		// When a type is given, that member must also hold that membership type. A null type
		// accepts any membership.
		if (type != null)
			return g.hasMembership(name, type);
		return true;
	}
}
