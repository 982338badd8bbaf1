/*
 * Removes a player's membership from a network. This happens once the network resolves, the caller
 * has owner permission, the server returns an offline player for the name and the network lists
 * that player.
 */
package me.mc3904.gateways.commands.network;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;

public class NetMemberRemoveCmd extends Command {

	@Override
	public String onEnable() {
		Network target = null;
		String key = null;
		target = plugin.matchNetwork(args[0]);
		key = args[1];
		if (target == null) return "Could not find network.";
		if (!target.hasPermission(p, MemberType.OWNER)) return "You have no permission to edit this network.";
		if (plugin.getServer().getOfflinePlayer(key) == null) return "Player '"+ key +"' does not exist.";
		// Checked before removeMember so that a name without membership gets a message naming the
		// network instead of a success header.
		if (!target.hasPlayer(key)) return "Player '"+ key +"' was not a member of network '"+ target.getName() +"'.";
		target.removeMember(key);
		Chat.header(p, "Player '"+ key +"' removed from membership of network '"+ target.getName() +"'.");
		return null; }
	
	@Override
	protected Command getNewExecutor() {
		return new NetMemberRemoveCmd(); } }
