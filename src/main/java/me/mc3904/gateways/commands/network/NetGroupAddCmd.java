/*
 * Grants a group a membership type on a network. Arguments are parsed first. For owner grants,
 * every player in the group is then checked against the owned-network cap. Only after that are the
 * caller's owner permission and any existing identical membership checked and the group added.
 */
package me.mc3904.gateways.commands.network;

import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.utils.StringUtil;

public class NetGroupAddCmd extends Command {

	@Override
	public String onEnable() {
		Network target = null;
		Group gr = null;
		GatewaysConfig config = plugin.getConfigManager();
		MemberType type = MemberType.USER;
		// Any exception here, including a missing argument, produces the member-type message.
		// Leaving out the type therefore also gives that message.
		try { target = plugin.matchNetwork(args[0]); gr = plugin.getGroupManager().matchGroup(args[1]);
			type = MemberType.valueOf(args[2].toUpperCase()); }
		catch (Exception e) { return "Valid member types are USER, MEMBER, and OWNER."; }
		if (gr == null) return "Group does not exist.";
		// Each player in the group is counted separately. With a cap of 2, the first player who
		// already owns 2 networks stops the command and is named in the reply.
		if (type == MemberType.OWNER && config.network_max_owned > 0){
			for (String member : gr.getPlayers()) {
				int owned = 0;
				for (Network own : plugin.getNetworks())
					if (own.hasMembership(member, MemberType.OWNER))
						owned++;
				if (owned >= config.network_max_owned)
					return member +" currently owns the maximum number of networks."; }
			}
		if (target == null) return "Could not find network.";
		if (!target.hasPermission(p, MemberType.OWNER)) return "You have no permission to edit this network.";
		// Refuses only when the group already holds this exact type. A group holding a different
		// type still reaches addGroup.
		if (target.hasMembership(gr, type)) return "Group '"+ gr.getName() +"' already has the specified membership.";
		target.addGroup(gr, type);
		Chat.header(p, "Group  '"+ gr.getName() +"' given '"+ StringUtil.decapitalize(type.name()) +"' membership for network '"+ target.getName() +"'.");
		return null; }
	
	@Override
	protected Command getNewExecutor() {
		return new NetGroupAddCmd(); } }
