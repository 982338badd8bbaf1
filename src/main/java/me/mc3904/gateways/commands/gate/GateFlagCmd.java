/*
 * Lists or changes a gate's flags. With three arguments they are gate, flag and value; with two,
 * flag and value for the gate at the player's location. With one or none, only the flag list of
 * the named or local gate is shown. Changing a flag needs that flag's own permission, and the gate
 * is saved through the plugin on success.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

public class GateFlagCmd extends Command {
	
	@Override
	public String onEnable() {
		Gate target = null;
		String key = null;
		String flag = null;
		if (args.length > 2) {
			target = plugin.matchGate(args[0]);
			flag = args[1];
			key = args[2];
		}
		else if (args.length > 1) {
			target = plugin.getGate(p.getLocation());
			key = args[1];
			flag = args[0];
		}
		else if (args.length > 0) {
			target = plugin.matchGate(args[0]);
		}
		else {
			target = plugin.getGate(p.getLocation());
		}
		if (target == null) {
			return "Could not find gate";
		}
		// Owning the gate or holding the admin node grants access here; each flag also needs its
		// own node further down.
		if (!target.hasPermission(p, MemberType.OWNER) && !p.hasPermission("gateways.admin")) {
			return "You have no permission to edit this gate.";
		}
		if (flag == null) {
			Chat.header(p, "Gate Flags "+Chat.brck(target.getName()));
			for (GateFlag gateFlag : GateFlag.values()) {
				if (target.getFlag(gateFlag) != null) {
					Chat.list(p, gateFlag.getFlag().getLabel()+" "+Chat.brck(target.getFlag(gateFlag).toString()), 1);
				}
			}
			return null;
		}
		// matches needs the whole string to fit, so "None" or "CLEAR" clears the flag but
		// "nonesuch" does not.
		if (key.matches("(?i)none|clear")) {
			key = null;
		}
		for (GateFlag gateFlag : GateFlag.values()) {
			if (flag.equalsIgnoreCase(gateFlag.getFlag().getLabel())) {
				// The node is the label lowercased, so a label such as Lock needs
				// gateways.gate.flag.lock.
				if (!p.hasPermission("gateways.gate.flag."+gateFlag.getFlag().getLabel().toLowerCase())) {
					return "You do not have permission.";
				}
				// A false result from setFlag means the value was rejected, and nothing is saved.
				if (target.setFlag(gateFlag, key)) {
					if (key == null) {
						key = "none";
					}
					Chat.header(p, "Gate '"+target.getName()+"' flag '"+gateFlag.getFlag().getLabel()+"' set to "+key.toString()+".");
					plugin.save(target);
					return null;
				}
				else return "Invalid flag setting.";
			}
		}
		return "Flag '"+flag+"' is not a valid flag.";
	}

	@Override
	protected Command getNewExecutor() {
		return new GateFlagCmd();
	}

}
