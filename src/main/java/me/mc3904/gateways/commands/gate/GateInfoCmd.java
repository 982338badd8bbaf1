/*
 * Prints a report on one gate, named or at the player's location, into a chat buffer that is shown
 * once at the end. Warnings for a damaged frame, a lock or an active state come first, then the
 * seed location, members, groups, networks, paths and flags. Each list section is printed only
 * when it has entries.
 */
package me.mc3904.gateways.commands.gate;

import java.util.Set;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.objects.Path;

import org.bukkit.ChatColor;

public class GateInfoCmd extends Command {

	@Override
	public String onEnable() {
		Gate target = null;
		if (args.length > 0) {
			target = plugin.matchGate(args[0]);
		}
		else {
			target = plugin.getGate(p.getLocation());
		}
		if (target == null) {
			return "No gate was found.";
		}
		// b is inherited from Command; every line below goes into it, and nothing reaches the
		// player until display is called.
		b = new ChatBuffer(p);
		b.header(Chat.hdr("Gate")+ChatColor.GRAY+target.getName()+" ");
		if (!target.hasFrame()) {
			Chat.error(b, "Gate frame is damaged or missing.", 1);
		}
		// The flag value is cast to Boolean, so the LOCK flag is expected to hold one.
		if ((Boolean) target.getFlag(GateFlag.LOCK)) {
			Chat.error(b, "Gate is currently locked.", 1);
		}
		// An active gate with a destination is reported as open to it; one without a destination
		// is reported as simply in use.
		if (target.isActive()) {
			if (target.getActiveDestination() != null) {
				Chat.error(b, "Gate is active and open to '"+target.getActiveDestination().getName()+"'.", 1);
			}
			else {
				Chat.error(b, "Gate is currently in use.", 1);
			}
		}
		Chat.list(b, "Location:", 1);
		// The seed location, printed with its world name and raw coordinates.
		Chat.list(b, target.getSeed().getWorld().getName()+" "+Chat.brck("X:"+target.getSeed().getX()+", Y:"+target.getSeed().getY()+", Z:"+target.getSeed().getZ()), 2);
		Set<String> mlist = target.getUniqueMembers();
		if(!mlist.isEmpty()){
			Chat.list(b, "Members:"+Chat.brck(Integer.toString(target.getUniqueMembers().size())), 1);
			for (String name : mlist) {
				Chat.list(b, name+" "+target.getMembershipString(name), 2);
			}
		}
		Set<Group> glist = target.getGroups();
		if (!glist.isEmpty()) {
			Chat.list(b, "Groups:"+Chat.brck(Integer.toString(target.getGroups().size())), 1);
			for (Group gr : glist) {
				Chat.list(b, gr.getName()+" "+target.getMembershipString(gr), 2);
			}
		}
		Set<Network> nlist = target.getNetworks();
		if (!nlist.isEmpty()) {
			Chat.list(b, "Networks: "+Chat.brck(Integer.toString(nlist.size())), 1);
			for (Network net : nlist) {
				Chat.list(b, net.getInfoString(), 2);
			}
		}
		Set<Path> plist = target.getPaths();
		if (!plist.isEmpty()) {
			Chat.list(b, "Paths: "+Chat.brck(Integer.toString(plist.size())), 1);
			for (Path path : plist) {
				// Each path is shown by the name of the gate it leads to.
				Chat.list(b, path.getTo().getName(), 2);
			}
		}
		Chat.list(b, "Flags:", 1);
		for (GateFlag gateFlag : GateFlag.values()) {
			// the password itself is never shown, only whether one is set
			if (gateFlag == GateFlag.PASSWORD) {
				if (target.getFlag(gateFlag) == null) {
					Chat.list(b, gateFlag.getFlag().getLabel()+" "+Chat.brck("no"), 2);
				}
				else {
					Chat.list(b, gateFlag.getFlag().getLabel()+" "+Chat.brck("yes"), 2);
				}
				continue;
			}
			// Flags without a value are left out, so only set flags appear.
			if (target.getFlag(gateFlag) != null) {
				Chat.list(b, gateFlag.getFlag().getLabel()+" "+Chat.brck(target.getFlag(gateFlag).toString()), 2);
			}
		}
		b.display();
		return null;
	}

	@Override
	protected Command getNewExecutor() {
		return new GateInfoCmd();
	}

}
