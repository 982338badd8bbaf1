/*
 * Teleports the player to the exit of the gate matched by the first argument, or returns an error
 * naming that argument when no gate matches.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.objects.Gate;

public class GateTeleportCmd extends Command{

	public String onEnable() {
		Gate target = plugin.matchGate(args[0]);
		if(target == null){
			return "Gate '" + args[0] + "' does not exist.";
		}
		p.teleport(target.getExit());
		return null;
	}

	protected Command getNewExecutor() {
		return new GateTeleportCmd();
	}

}
