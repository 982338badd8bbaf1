/*
 * Keeps networks that list the named player as a member.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;

public class NetMemberFilter extends Filter<Network> {

	private String name;
	private MemberType type;

	public NetMemberFilter(String name, MemberType type) {
		this.type = type;
		this.name = name;
	}

	@Override
	public boolean check(Network n) {
		if (!n.getMembers().contains(name))
			return false;
		// When a type is given, that member must also hold that membership type. A null type
		// accepts any membership.
		if (type != null)
			return n.hasMembership(name, type);
		return true;
	}
}
