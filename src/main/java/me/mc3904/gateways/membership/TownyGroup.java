/*
 * Adapts a Towny town to the Group interface. Players, owner and size are read from the town on
 * each call. addPlayer and removePlayer change nothing and always return true.
 */
package me.mc3904.gateways.membership;

import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.chat.Chat;

import org.bukkit.entity.Player;

public class TownyGroup implements Group {
	
	private String name;
	
	private Town town;
	
	public TownyGroup(String name, Town town) {
		this.name = name;
		this.town = town;
	}
	
	public Town getTown() {
		return town;
	}
	
	@Override
	public String getInfoString() {
		// The info string joins the name, the resident count and a Towny tag, each count and tag
		// bracketed by Chat.brck.
		return getName() + " " + Chat.brck(Integer.toString(town.getNumResidents())) + " " + Chat.brck("Towny");
	}

	@Override
	public String getOwner() {
		// The owner is the mayor's name; isOwner compares it ignoring case, and gateways.admin
		// holders always pass.
		return town.getMayor().getName();
	}

	@Override
	public boolean isOwner(Player p) {
		if (p.hasPermission("gateways.admin")) {
			return true;
		}
		return p.getName().equalsIgnoreCase(this.getOwner());
	}

	@Override
	public final Set<String> getPlayers() {
		// A fresh set of resident names is built on each call, so edits to the result never reach
		// the town.
		Set<String> members = new HashSet<String>();
		for (Resident res: town.getResidents()) {
			members.add(res.getName());
		}
		return members;
	}

	@Override
	public boolean addPlayer(String p) {
		return true;
	}

	@Override
	public boolean removePlayer(String p) {
		return true;
	}

	@Override
	public boolean hasPlayer(String p) {
		// Membership is asked of the town directly, without building the name set.
		return town.hasResident(p);
	}

	@Override
	public String getName() {
		return name;
	}
	
	

}
