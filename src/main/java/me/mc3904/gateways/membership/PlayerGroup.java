/*
 * Group backed by a stored set of player names with a fixed owner. hasPlayer, addPlayer and
 * removePlayer match names exactly, while isOwner ignores case, and gateways.admin holders always
 * count as owner.
 */
package me.mc3904.gateways.membership;

import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.chat.Chat;

import org.bukkit.entity.Player;

public class PlayerGroup implements Group {
	
	private Set<String> players = new HashSet<String>();
	
	private String name;
	
	private String owner;
	
	public PlayerGroup(String name, String owner) {
		this.owner = owner;
		this.name = name;
	}
	
	@Override
	public String getInfoString() {
		return getName() + " " + Chat.brck(Integer.toString(players.size()));
	}

	@Override
	public String getOwner() {
		return owner;
	}

	@Override
	public boolean isOwner(Player p) {
		if (p.hasPermission("gateways.admin")) {
			return true;
		}
		return p.getName().equalsIgnoreCase(owner);
	}

	@Override
	public final Set<String> getPlayers() {
		// Returns the internal set itself, so changes made through it change the group.
		return players;
	}

	@Override
	public boolean addPlayer(String p) {
		// Returns false when the name is already present; removePlayer likewise returns false when
		// the name is absent.
		return players.add(p);
	}

	@Override
	public boolean removePlayer(String p) {
		return players.remove(p);
	}

	@Override
	public boolean hasPlayer(String p) {
		return players.contains(p);
	}

	@Override
	public String getName() {
		return name;
	}
	
	

}
