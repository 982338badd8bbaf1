/*
 * Handles a player command that lists or changes flags on the path from the gate at the player's
 * location to a gate matched by the first argument. Both gates must resolve, and the player must
 * own the source gate or hold the admin permission, before the path is looked up. With fewer than
 * three arguments the flags that have a value are listed. Otherwise the second argument picks a
 * flag by its label and the third gives its new value, after which the source gate is saved.
 */
package me.mc3904.gateways.commands.path;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.flags.PathFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Path;

public class PathFlagCmd extends Command {

	@Override
	public String onEnable() {
		Gate from = null;
		Gate to = null;
		
		String key = null;
		String flag = null;
		
		from = plugin.getGate(p.getLocation());
		to = plugin.matchGate(args[0]);
		// Flag and key are only ever set together, so a null flag below also means a null key and
		// sends the command into the listing branch.
		if (args.length > 2) {
			flag = args[1];
			key = args[2];
		}
		
		if (from == null)
			return "Source gate could not be found.";
		else if (to == null)
			return "Target gate could not be found.";
		
		if (!from.hasPermission(p, MemberType.OWNER) && !p.hasPermission("gateways.admin"))
			return "You have no permission to edit this gate.";
		
		Path path = from.getPath(to);
		if (path == null)
			return "Path does not exist.";
		if (flag == null) {
			Chat.header(p, "Path Flags " + Chat.brck(from.getName() + " to " + to.getName()));
			
			for (PathFlag f : PathFlag.values()) {
				if (path.getFlag(f) != null) {
					Chat.list(p, f.getFlag().getLabel() + " " + Chat.brck(path.getFlag(f).toString()), 1);
				}
			}
			
			return null;
		}
		
		// "none" or "clear" removes the flag
		if (key.matches("(?i)none|clear"))
			key = null;
		
		for (PathFlag f : PathFlag.values()) {
			if (flag.equalsIgnoreCase(f.getFlag().getLabel())) {
				// The permission node ends in the lower-cased label, so a flag labelled 'Abc'
				// needs gateways.path.flag.abc.
				if (!p.hasPermission("gateways.path.flag." + f.getFlag().getLabel().toLowerCase()))
					return "You do not have permission.";
				// setFlag reports whether the value was accepted, and only then is the change
				// announced and the source gate saved.
				if (path.setFlag(f, key)) {
					Chat.header(p, "Path '" + from.getName() + "' to '" + to.getName() + "' flag '" + f.getFlag().getLabel() + "' set to " + String.valueOf(key) + ".");
					plugin.save(from);
					return null;
				}
				return "Invalid flag setting.";
			}
		}
		
		return "Flag '" + flag + "' is not a valid flag.";
	}

	@Override
	protected Command getNewExecutor() {
		return new PathFlagCmd();
	}

}
