/*
 * Keeps networks that list the given group. When a member type is given, the group must also hold
 * that membership on the network.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;

public class NetGroupFilter extends Filter<Network> {

	private Group gr;
	private MemberType type;

	public NetGroupFilter(Group gr, MemberType type) {
		this.gr = gr;
		this.type = type;
	}

	@Override
	public boolean check(Network n) {
		if (!n.getGroups().contains(gr))
			return false;
		// A null type accepts the group with any membership.
		if (type != null)
			return n.hasMembership(gr, type);
		return true;
	}
}
