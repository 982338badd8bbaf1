/*
 * Keeps gates that list the given group. When a member type is given, the group must also hold
 * that membership on the gate.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

public class GateGroupFilter extends Filter<Gate> {

	private Group gr;
	private MemberType type;

	public GateGroupFilter(Group gr, MemberType type) {
		this.gr = gr;
		this.type = type;
	}

	@Override
	public boolean check(Gate g) {
		if (!g.getGroups().contains(gr))
			return false;
		// A null type accepts the group with any membership.
		if (type != null)
			return g.hasMembership(gr, type);
		return true;
	}
}
