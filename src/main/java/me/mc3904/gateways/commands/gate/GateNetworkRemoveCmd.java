/*
 * Unlinks a gate from a network and saves the gate, finding the gate by name or, given one
 * argument, from the player's location. It uses the same permission rule as linking: network
 * member or public network. No cost or confirmation is involved.
 */
package me.mc3904.gateways.commands.gate;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;

public class GateNetworkRemoveCmd extends Command{

	public String onEnable() {
		Gate target = null;
		String key = null;
		if(args.length > 1){
			target = plugin.matchGate(args[0]);
			key = args[1];
		}else{
			target = plugin.getGate(p.getLocation());
			key = args[0];
		}
		if (target == null) {
			return "Could not find gate.";
		}
		if (target.hasPermission(p, MemberType.MEMBER) == false) {
			return "You have no permission to edit this gate.";
		}
		Network net = plugin.matchNetwork(key);
		if(net == null){
			return "Could not find network.";
		}
		if(net.hasPermission(p, MemberType.MEMBER) == false && (Boolean) net.getFlag(NetworkFlag.PUBLIC) == false){
			return "You have no permission to handle linking to this network.";
		}
		// Only an existing link reaches unlinkNetwork and the save.
		if(target.getNetworks().contains(net) == false){
			return "Gate is not currently linked to that network.";
		}
		target.unlinkNetwork(net);
		Chat.header(p, "Gate " + target.getName() + " unlinked from network " + net.getName() + ".");
		plugin.save(target);
		return null;
	}

	protected Command getNewExecutor() {
		return new GateNetworkRemoveCmd();
	}

}
