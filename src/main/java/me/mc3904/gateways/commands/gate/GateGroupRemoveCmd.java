/*
 * Removes a group's association with a gate, taking a gate and a group name, or only a group name
 * for the gate at the player's location. Checks run in order: the gate is found, the caller owns
 * it, the group exists, and the group is attached to the gate.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.GroupManager;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

public class GateGroupRemoveCmd extends Command {

	@Override
	public String onEnable() {
		GroupManager gm = plugin.getGroupManager();
		Gate target = null;
		Group gr = null;
		// With one argument the gate comes from where the player stands.
		if (args.length > 1) {
			target = plugin.matchGate(args[0]);
			gr = gm.matchGroup(args[1]);
		}
		else {
			target = plugin.getGate(p.getLocation());
			gr = gm.matchGroup(args[0]);
		}
		if (target == null) {
			return "Could not find gate.";
		}
		if (!target.hasPermission(p, MemberType.OWNER)) {
			return "You have no permission to edit this gate.";
		}
		if (gr == null) {
			return "Group does not exist.";
		}
		if (!target.hasGroup(gr)) {
			return "Group '"+gr.getName()+"' was not associated with gate '"+target.getName()+"'.";
		}
		target.removeGroup(gr);
		Chat.header(p, "Group '"+gr.getName()+"' removed from membership of gate '"+target.getName()+"'.");
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new GateGroupRemoveCmd();
	}

}
