/*
 * Shows every gate, then narrows the list through filters the player types in chat. onEnable fills
 * result with all gates and displays them in a ChatBuffer. onChat reads messages shaped "key value
 * [membertype]" and replaces result with the filtered set, so filters stack across messages.
 * Messages with fewer than two words or an unknown key are ignored and stay visible in chat.
 */
package me.mc3904.gateways.commands.gate;

import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.filters.GateGroupFilter;
import me.mc3904.gateways.filters.GateLocationFilter;
import me.mc3904.gateways.filters.GateMemberFilter;
import me.mc3904.gateways.filters.GateNameFilter;
import me.mc3904.gateways.filters.GateNetworkFilter;
import me.mc3904.gateways.filters.GateWorldFilter;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.event.player.PlayerChatEvent;

public class GateSearchCmd extends Command{

	private World world = null;
	private String player = null;
	private String partial = null;
	private Group group = null;
	/**
	 * Kept between messages: a member type given in one filter carries into a later player or
	 * group filter that leaves it out.
	 */
	private MemberType type = null;
	private Network network = null;
	private Gate localto = null;
	
	private Set<Gate> result;
	public String onEnable() {
		// A fresh set, so filtering never changes the plugin's own gate collection.
		result = new HashSet<Gate>(plugin.getGates());
		b = new ChatBuffer(p);
		if(result.isEmpty()){
			return "No results found.";
		}

		b.header(Chat.hdr("Gate") + "Search ");
		for(Gate g: result){
			Chat.list(b, g.getInfoString(), 1);
		}
		b.display();
		return null;
	}
	
	public String onChat(PlayerChatEvent event){
		String[] argsplit = event.getMessage().split(" ");
		boolean filter = true;
		if(argsplit.length < 2) return null;
		if(argsplit[0].equalsIgnoreCase("name")){
			partial = argsplit[1];
			result = new GateNameFilter(partial).filter(result);
		}else if(argsplit[0].equalsIgnoreCase("player")){
			player = argsplit[1];
			if(argsplit.length > 2){
				// The word is upper-cased before valueOf, so "owner" becomes OWNER; any other word
				// returns the error.
				try { type = MemberType.valueOf(argsplit[2].toUpperCase()); }
				catch (IllegalArgumentException e) { return "Valid member types are USER, MEMBER, and OWNER."; }
			}
			result = new GateMemberFilter(player, type).filter(result);
		}else if(argsplit[0].equalsIgnoreCase("group")){
			group = plugin.getGroupManager().matchGroup(argsplit[1]);
			if(group == null) return "Group does not exist.";
			if(argsplit.length > 2){
				try { type = MemberType.valueOf(argsplit[2].toUpperCase()); }
				catch (IllegalArgumentException e) { return "Valid member types are USER, MEMBER, and OWNER."; }
			}
			result = new GateGroupFilter(group, type).filter(result);
		}else if(argsplit[0].equalsIgnoreCase("world")){
			world = Bukkit.getServer().getWorld(argsplit[1]);
			if(world == null) return "World does not exist.";
			result = new GateWorldFilter(world).filter(result);
		}else if(argsplit[0].equalsIgnoreCase("local")){
			localto = plugin.matchGate(argsplit[1]);
			if(localto == null) return "Gate does not exist.";
			// Keeps the gates within the configured local radius of the named gate's exit.
			result = new GateLocationFilter(localto.getExit(), plugin.getConfigManager().local_radius).filter(result);
		}else if(argsplit[0].equalsIgnoreCase("net")){
			network = plugin.matchNetwork(argsplit[1]);
			if(network == null) return "Network does not exist.";
			result = new GateNetworkFilter(network).filter(result);
		}else{
			filter = false;
		}
		
		if(!filter) return null;
		
		// Cancels the message so a filter command is not broadcast as chat.
		event.setCancelled(true);
		// Clears the buffer so the narrowed list replaces the previous one.
		b.clear();
		if(result.isEmpty()){
			return "No results found.";
		}

		b.header(Chat.hdr("Gate") + "Search ");
		for(Gate g: result){
			Chat.list(b, g.getInfoString(), 1);
		}
		b.display();
		return null;
	}

	protected Command getNewExecutor() {
		return new GateSearchCmd();
	}
	
}
