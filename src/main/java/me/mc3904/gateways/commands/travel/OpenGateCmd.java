/*
 * Opens a connection along an explicit route: the gate at the player's location followed by each
 * named gate, in argument order. Any unmatched name stops the command. The route must then pass
 * its check before a RouteTravelAgent for it is installed for the player.
 */
package me.mc3904.gateways.commands.travel;

import java.util.ArrayList;
import java.util.List;

import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.route.Route;
import me.mc3904.gateways.route.RouteTravelAgent;

public class OpenGateCmd extends Command {

	@Override
	public String onEnable() {
		Gate from = plugin.getGate(p.getLocation());
		
		if (from == null)
			return "You must be nearby a gateway in order to open a connection.";
		
		List<Gate> gates = new ArrayList<Gate>();
		gates.add(from);
		
		for (String s : args) {
			Gate g = plugin.matchGate(s);
			if (g == null)
				return "Could not find gate '" + s + "'.";
			gates.add(g);
		}
		
		Route r = new Route(p, gates);
		
		// A non-null string from check is an error message and is returned to the player
		// unchanged.
		String err = r.check(false);
		if (err != null)
			return err;
		
		plugin.setTravelAgent(p, new RouteTravelAgent(plugin, r));
		
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new OpenGateCmd();
	}

}
