/*
 * Shows a player the details of one path. With one argument the source is the gate at the player's
 * location; with two it is the first named gate. Output is gathered in a ChatBuffer: a lock
 * warning if needed, then the destination gate's info, then every flag that has a value, all sent
 * in one display call.
 */
package me.mc3904.gateways.commands.path;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.flags.PathFlag;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Path;

import org.bukkit.ChatColor;

public class PathInfoCmd extends Command {

	@Override
	public String onEnable() {
		Gate from = null;
		Gate to = null;
		
		if (args.length < 2) {
			from = plugin.getGate(p.getLocation());
			to = plugin.matchGate(args[0]);
		} else {
			from = plugin.matchGate(args[0]);
			to = plugin.matchGate(args[1]);
		}
		
		if (from == null)
			return "Source gate could not be found.";
		else if (to == null)
			return "Destination gate could not be found.";
		
		Path path = from.getPath(to);
		if (path == null) {
			return "Path does not exist.";
		}
		
		b = new ChatBuffer(p);
		b.header(ChatColor.WHITE + "Path" + ChatColor.DARK_GRAY + " > " + ChatColor.GRAY + from.getName() + " ");
		
		// The lock flag's value is read as a Boolean, and a true value adds an error line above
		// the details.
		if ((Boolean)path.getFlag(PathFlag.LOCK))
			Chat.error(b, "Path is currently locked.", 1);
		
		Chat.list(b, "Destination: ", 1);
		Chat.list(b, to.getInfoString(), 2);
		
		Chat.list(b, "Flags: ", 1);
		for (PathFlag f : PathFlag.values()) {
			// the password itself is never shown, only whether one is set
			if (f == PathFlag.PASSWORD) {
				if (path.getFlag(f) == null)
					Chat.list(b, f.getFlag().getLabel() + " " + Chat.brck("no"), 2);
				else
					Chat.list(b, f.getFlag().getLabel() + " " + Chat.brck("yes"), 2);
			} else if (path.getFlag(f) != null) {
				Chat.list(b, f.getFlag().getLabel() + " " + Chat.brck(path.getFlag(f).toString()), 2);
			}
		}
		
		// Nothing reaches the player until display is called on the buffer.
		b.display();
		
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new PathInfoCmd();
	}

}
