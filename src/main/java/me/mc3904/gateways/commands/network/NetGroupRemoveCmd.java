/*
 * Removes a group's association with a network. It first checks that the network and the group
 * resolve, that the caller has owner permission and that the group is attached to the network.
 */
package me.mc3904.gateways.commands.network;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.GroupManager;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;

public class NetGroupRemoveCmd extends Command {

	@Override
	public String onEnable() {
		GroupManager gm = plugin.getGroupManager();
		Network target = null;
		Group gr = null;
		target = plugin.matchNetwork(args[0]);
		gr = gm.matchGroup(args[1]);
		if (target == null) return "Could not find gate.";
		if (!target.hasPermission(p, MemberType.OWNER)) return "You have no permission to edit this network.";
		if (gr == null) return "Group does not exist.";
		// Neither hasGroup nor removeGroup takes a member type, so the group is dropped whatever
		// membership type it held.
		if (!target.hasGroup(gr)) return "Group '"+ gr.getName() +"' was not associated with network '"+ target.getName() +"'.";
		target.removeGroup(gr);
		Chat.header(p, "Group '"+ gr.getName() +"' removed from membership of network '"+ target.getName() +"'.");
		return null; }
	
	@Override
	protected Command getNewExecutor() {
		return new NetGroupRemoveCmd(); } }
