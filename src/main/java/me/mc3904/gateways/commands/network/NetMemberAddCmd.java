/*
 * Gives a named player a membership type on a network. It parses the network, player name and
 * type, and enforces the owned-network cap for owner grants. It then checks the caller's owner
 * permission and rejects a membership the player already has.
 */
package me.mc3904.gateways.commands.network;

import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.utils.StringUtil;

public class NetMemberAddCmd extends Command {

	@Override
	public String onEnable() {
		Network target = null;
		String key = null;
		GatewaysConfig config = plugin.getConfigManager();
		MemberType type = MemberType.USER;
		// Any exception while reading arguments, such as a missing third argument or an unknown
		// type name, ends in the member-type message.
		try { target = plugin.matchNetwork(args[0]); key = args[1]; type = MemberType.valueOf(args[2].toUpperCase()); }
		catch (Exception e) { return "Valid member types are USER, MEMBER, and OWNER."; }
		// The owner count is over networks and is compared with the network cap.
		if (type == MemberType.OWNER) {
			int owned = 0;
			for (Network own : plugin.getNetworks())
				if (own.hasMembership(key, MemberType.OWNER))
					owned++;
			// With a cap of 3 and the player owning 3 networks, the grant is refused. A cap of
			// zero or less skips the limit.
			if (owned >= config.network_max_owned && config.network_max_owned > 0)
				return key +" currently owns the maximum number of networks."; }
		if (target == null) return "Could not find network.";
		if (!target.hasPermission(p, MemberType.OWNER)) return "You have no permission to edit this network.";
		// Only the same type counts as a duplicate, so a player who holds a different type still
		// reaches addMember.
		if (target.hasMembership(key, type)) return "Player '"+ key +"' already has the specified membership.";
		target.addMember(key, type);
		Chat.header(p, "Player '"+ key +"' given '"+ StringUtil.decapitalize(type.name()) +"' membership for network '"+ target.getName() +"'.");
		return null; }
	
	@Override
	protected Command getNewExecutor() {
		return new NetMemberAddCmd(); } }
