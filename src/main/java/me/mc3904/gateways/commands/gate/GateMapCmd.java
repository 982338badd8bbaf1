/*
 * Lists the gates reachable from a starting gate at a given range, using the per-range sets that
 * Route.findGates returns. The start is the named gate or the one at the player's location, and
 * its RETURN flag must be set.
 */
package me.mc3904.gateways.commands.gate;

import java.util.List;
import java.util.Set;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.route.Route;

public class GateMapCmd extends Command {
	
	@Override
	public String onEnable() {
		b = new ChatBuffer(p);
		Gate from = null;
		int limit = 1;
		if (args.length > 1) {
			limit = Integer.parseInt(args[1]);
			from = plugin.matchGate(args[0]);
		}
		else {
			limit = Integer.parseInt(args[0]);
			from = plugin.getGate(p.getLocation());
		}
		if (from == null) {
			return "Could not find gate";
		}
		if (!(Boolean) from.getFlag(GateFlag.RETURN)) {
			return "Target gate cannot handle outgoing connections.";
		}
		List<Set<Gate>> list = Route.findGates(from, limit);
		Set<Gate> set;
		try {
			// The set at index limit-1 is used, so a range of 3 reads the third set. A range
			// beyond the list, or a range of 0, raises an exception that becomes the no-gates
			// message.
			set = list.get(limit-1);
		}
		catch (Exception e) {
			return "No gates available at given range.";
		}
		b = new ChatBuffer(p);
		Chat.header(b, Chat.hdr("Gate")+"Map "+Chat.brck("Range: "+limit)+" ");
		for (Gate gate : set) {
			Chat.list(b, gate.getInfoString(), 2);
		}
		b.display();
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new GateMapCmd();
	}

}
