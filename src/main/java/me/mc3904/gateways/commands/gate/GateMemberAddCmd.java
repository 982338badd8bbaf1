/*
 * Grants a player a membership type on a gate, taking gate, player and type, or player and type
 * for the gate at the caller's location. Owner grants are checked against the configured cap
 * before the gate is even looked up.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.utils.StringUtil;

public class GateMemberAddCmd extends Command {

	@Override
	public String onEnable() {
		Gate target = null;
		String key = null;
		GatewaysConfig config = plugin.getConfigManager();
		MemberType type = MemberType.USER;
		// Too few arguments and an unknown type name both end in the catch below. The type name is
		// uppercased, so "owner" parses as OWNER.
		try {
			if (args.length > 2) {
				target = plugin.matchGate(args[0]);
				key = args[1];
				type = MemberType.valueOf(args[2].toUpperCase());
			}
			else {
				target = plugin.getGate(p.getLocation());
				key = args[0];
				type = MemberType.valueOf(args[1].toUpperCase());
				}
		}
		catch (Exception e) {
			return "Valid member types are USER, MEMBER, and OWNER.";
		}
		if (type == MemberType.OWNER) {
			int owned = 0;
			for (Gate ownedGate : plugin.getGates()) {
				if (ownedGate.hasMembership(key, MemberType.OWNER)) {
					owned++;
				}
			}
			// With a cap of 2, a player who already owns 2 gates cannot be made owner of a third;
			// a cap of zero or less means no limit.
			if (owned >= config.gate_max_owned && config.gate_max_owned > 0) {
				return key+" currently owns the maximum number of gates.";
			}
		}
		if (target == null) {
			return "Could not find gate.";
		}
		if (!target.hasPermission(p, MemberType.OWNER)) {
			return "You have no permission to edit this gate.";
		}
		// An exact match of player and type is refused here.
		if (target.hasMembership(key, type)) {
			return "Player '"+key+"' already has the specified membership.";
		}
		target.addMember(key, type);
		Chat.header(p, "Player '"+key+"' given '"+StringUtil.decapitalize(type.name())+"' membership for gate '"+target.getName()+"'.");
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new GateMemberAddCmd();
	}

}
