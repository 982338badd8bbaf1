/*
 * Runs an interactive network search. onEnable fills result with every network and lists it. Each
 * later chat message whose first word is name, player, group or gate goes through onChat, which
 * narrows the same result set with the matching filter and lists it again. Filters stack, because
 * each one is applied to the previous result rather than to all networks.
 */
package me.mc3904.gateways.commands.network;

import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.filters.NetGateFilter;
import me.mc3904.gateways.filters.NetGroupFilter;
import me.mc3904.gateways.filters.NetMemberFilter;
import me.mc3904.gateways.filters.NetNameFilter;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;

import org.bukkit.event.player.PlayerChatEvent;

public class NetSearchCmd extends Command {

	/**
	 * The values given for each filter are kept in fields, so they stay set between chat messages.
	 */
	String		player	= null;
	String		partial = null;
	Group		group	= null;
	MemberType	type	= null;
	Gate		gate	= null;
	/**
	 * The current search result, replaced by each filter's output.
	 */
	private Set<Network> result;

	@Override
	public String onEnable() {
		// A new HashSet is built here, so the filters work on a separate set from the one
		// getNetworks returns.
		result = new HashSet<Network>(plugin.getNetworks());
		b = new ChatBuffer(p);
		if (result.isEmpty()) return "No results found.";
		b.header(Chat.hdr("Network")+ "Search ");
		for (Network g : result)
			Chat.list(b, g.getInfoString(), 1);
		b.display();
		return null; }

	@Override
	public String onChat(PlayerChatEvent event) {
		String[] argsplit = event.getMessage().split(" ");
		boolean filter = true;
		// Messages of one word, or starting with a word other than the four filter keys, return
		// null without cancelling the event, so they pass through as normal chat.
		if (argsplit.length < 2) return null;
		if (argsplit[0].equalsIgnoreCase("name")) { partial = argsplit[1];
			result = new NetNameFilter(partial).filter(result); }
		else if (argsplit[0].equalsIgnoreCase("player")) {
			player = argsplit[1];
			if (argsplit.length > 2)
				try { type = MemberType.valueOf(argsplit[2].toUpperCase()); }
				catch (IllegalArgumentException e) { return "Valid member types are USER, MEMBER, and OWNER."; }
			result = new NetMemberFilter(player, type).filter(result); }
		else if (argsplit[0].equalsIgnoreCase("group")) { group = plugin.getGroupManager().matchGroup(argsplit[1]);
			if (group == null) return "Group does not exist.";
			if (argsplit.length > 2)
				try { type = MemberType.valueOf(argsplit[2].toUpperCase()); }
				catch (IllegalArgumentException e) { return "Valid member types are USER, MEMBER, and OWNER."; }
			result = new NetGroupFilter(group, type).filter(result); }
		else if (argsplit[0].equalsIgnoreCase("gate")) { gate = plugin.matchGate(argsplit[1]);
			if (gate == null) return "Gate does not exist.";
			result = new NetGateFilter(gate).filter(result); }
		else filter = false;
		if (!filter) return null;
		// A recognised filter message is cancelled so it is not broadcast as chat, and the buffer
		// is cleared before the narrowed list is rebuilt.
		event.setCancelled(true);
		b.clear();
		if (result.isEmpty()) return "No results found.";
		b.header(Chat.hdr("Network")+ "Search ");
		for (Network g : result)
			Chat.list(b, g.getInfoString(), 1);
		b.display();
		return null;	}

	@Override
	protected Command getNewExecutor() {
		return new NetSearchCmd(); } }
