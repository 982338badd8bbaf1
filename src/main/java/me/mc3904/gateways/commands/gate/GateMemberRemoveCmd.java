/*
 * Removes a player's membership from a gate, named or at the caller's location, once the caller is
 * shown to own it. The player name must be known to the server and attached to the gate before
 * removeMember is called.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

public class GateMemberRemoveCmd extends Command {

	@Override
	public String onEnable() {
		Gate target = null;
		String key = null;
		// With one argument, that argument is the player and the gate is the one at the caller's
		// location.
		if (args.length > 1) {
			target = plugin.matchGate(args[0]);
			key = args[1];
		}
		else {
			target = plugin.getGate(p.getLocation());
			key = args[0];
		}
		if (target == null) {
			return "Could not find gate.";
		}
		if (!target.hasPermission(p, MemberType.OWNER)) {
			return "You have no permission to edit this gate.";
		}
		if (plugin.getServer().getOfflinePlayer(key) == null) {
			return "Player '"+key+"' does not exist.";
		}
		if (!target.hasPlayer(key)) {
			return "Player '"+key+"' was not a member of gate '"+target.getName()+"'.";
		}
		target.removeMember(key);
		Chat.header(p, "Player '"+key+"' removed from membership of gate '"+target.getName()+"'.");
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new GateMemberRemoveCmd();
	}

}
