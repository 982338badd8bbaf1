/*
 * Moves a named gate to the caller's current location, for its owner or an admin, and refuses
 * while the gate is active.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

import org.bukkit.Location;

public class GateMoveCmd extends Command {

	@Override
	public String onEnable() {
		Gate target = plugin.matchGate(args[0]);
		if (target == null) {
			return "Could not find gate";
		}
		if (target.hasPermission(p, MemberType.OWNER) || p.hasPermission("gateways.admin")) {
			if (target.isActive()) {
				return "Gate is currently active. Wait until gate is closed.";
			}
			Location loc = p.getLocation();
			target.relocate(loc);
			// The message shows block coordinates, rounded down from the player's exact position.
			Chat.header(p, "Gate '"+target.getName()+"' has been moved to "+Chat.brck(loc.getBlockX()+", "+loc.getBlockY()+", "+loc.getBlockZ()));
		}
		else {
			return "You have no permission to edit this gate.";
		}
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new GateMoveCmd();
	}

}
