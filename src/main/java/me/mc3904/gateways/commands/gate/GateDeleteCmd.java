/*
 * Deletes a gate named in the first argument, or the one at the player's location, after its owner
 * confirms through a prompt; the removal itself happens only in the prompt callback.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.Prompt;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

public class GateDeleteCmd extends Command {
	
	/**
	 * A field so the prompt callback, which runs after onEnable returns, still reaches the matched
	 * gate.
	 */
	private Gate target = null;
	
	@Override
	public String onEnable() {
		if (args.length > 0) {
			target = plugin.matchGate(args[0]);
		}
		else {
			target = plugin.getGate(p.getLocation());
		}
		if (target == null) {
			return "Could not find gate";
		}
		if (target.hasPermission(p, MemberType.OWNER)) {
			prompt(new Prompt(p, "Are you sure you want to delete the gate '"+target.getName()+"'?", Prompt.regex_yes) {
				@Override
				public String run(String input) {
					plugin.removeGate(target);
					Chat.header(p, "Gate '"+target.getName()+"' successfully deleted.");
					return null;
				}
			});
			return null;
		}
		else {
			return "You have no permission to edit this gate.";
		}
	}

	@Override
	protected Command getNewExecutor() {
		return new GateDeleteCmd();
	}

}
