/*
 * Common view of a named set of player names with an owner, used for memberships. The plain
 * implementation stores names; the faction- and town-backed ones ignore addPlayer and
 * removePlayer.
 */
package me.mc3904.gateways.membership;

import java.util.Set;

import org.bukkit.entity.Player;

public interface Group {
	
	public abstract String getInfoString();
	
	public abstract String getOwner();
	
	public abstract boolean isOwner(Player p);
	
	public abstract Set<String> getPlayers();
	
	public abstract boolean addPlayer(String p);
	
	public abstract boolean removePlayer(String p);
	
	public abstract boolean hasPlayer(String p);
	
	public abstract String getName();
	
}
