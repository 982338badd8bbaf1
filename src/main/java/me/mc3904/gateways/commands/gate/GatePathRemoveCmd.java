/*
 * Removes the path from a source gate to a target gate and saves the source. With one argument the
 * source is the gate at the player's location.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

public class GatePathRemoveCmd extends Command{

	public String onEnable() {
		Gate from = null, to = null;
		if(args.length > 1){
			from = plugin.matchGate(args[0]);
			to = plugin.matchGate(args[1]);
		}else{
			from = plugin.getGate(p.getLocation());
			// The one-argument form looks the target up with getGate, while the two-argument form
			// uses matchGate.
			to = plugin.getGate(args[0]);
		}
		if(from == null){
			return "Source gate could not be found.";
		}
		if(to == null){
			return "Target gate could not be found.";
		}
		if (from.hasPermission(p, MemberType.MEMBER) == false) {
			return "You have no permission to edit this gate.";
		}
		// Refuses when no path exists, so unlinkPath and the save run only for a real path.
		if(from.getPath(to) == null){
			return "Source gate has no path to target.";
		}
		from.unlinkPath(to);
		Chat.header(p, "Removed path from gate '" + from.getName() + "' to gate '" + to.getName() + "'.");
		plugin.save(from);
		return null;
	}
	
	protected Command getNewExecutor() {
		return new GatePathRemoveCmd();
	}

}
