package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.utils.StringUtil;

/**
 * Gives a group a membership type on a gate; the gate name is optional and comes first.
 */
public class GateGroupAddCmd extends Command {

	@Override
	public String onEnable() {
		Gate target = null;
		Group gr = null;
		GatewaysConfig config = plugin.getConfigManager();
		MemberType type = MemberType.USER;
		// Too few arguments and unknown type names both land in the catch and report an invalid
		// member type.
		try {
			if (args.length > 2) {
				target = plugin.matchGate(args[0]);
				gr = plugin.getGroupManager().matchGroup(args[1]);
				type = MemberType.valueOf(args[2].toUpperCase());
			}
			else {
				target = plugin.getGate(p.getLocation());
				gr = plugin.getGroupManager().matchGroup(args[0]);
				type = MemberType.valueOf(args[1].toUpperCase());
			}
		}
		catch (Exception e) {
			return "Invalid member type.";
		}
		if (gr == null) {
			return "Group does not exist.";
		}
		// For OWNER, every player in the group is checked against the owned-gate limit, and one
		// player at the limit refuses the whole group.
		if (type == MemberType.OWNER && config.gate_max_owned > 0) {
			for (String member : gr.getPlayers()) {
				int owned = 0;
				for (Gate ownedGate : plugin.getGates()) {
					if (ownedGate.hasMembership(member, MemberType.OWNER)) {
						owned++;
					}
					// Because this check sits inside the gate loop, it fails as soon as the count
					// reaches the limit.
					if (owned >= config.gate_max_owned) {
						return member+" currently owns the maximum number of gates.";
					}
				}
			}
		}
		if (target == null) {
			return "Could not find gate.";
		}
		if (!target.hasPermission(p, MemberType.OWNER)) {
			return "You have no permission to edit this gate.";
		}
		if (target.hasMembership(gr, type)) {
			return "Group '"+gr.getName()+"' already has the specified membership.";
		}
		target.addGroup(gr, type);
		Chat.header(p, "Group  '"+gr.getName()+"' given '"+StringUtil.decapitalize(type.name())+"' membership for gate '"+target.getName()+"'.");
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new GateGroupAddCmd();
	}

}
