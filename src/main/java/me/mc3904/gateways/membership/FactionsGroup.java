/*
 * Adapts a Factions faction to the Group interface. Players, owner and size are read from the
 * faction on each call. addPlayer and removePlayer change nothing and always return true.
 */
package me.mc3904.gateways.membership;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.chat.Chat;

import org.bukkit.entity.Player;

public class FactionsGroup implements Group {
	
	private String name;
	
	private Faction f;
	
	public FactionsGroup(String name, Faction f) {
		this.name = name;
		this.f = f;
	}
	
	public Faction getFaction() {
		return f;
	}
	
	@Override
	public String getInfoString() {
		// The info string joins the name, the faction's player count and a Factions tag, each
		// count and tag bracketed by Chat.brck.
		return getName() + " " + Chat.brck(Integer.toString(f.getFPlayers().size())) + " " + Chat.brck("Factions");
	}

	@Override
	public String getOwner() {
		// The owner is the faction admin's name. isOwner compares it ignoring case, while
		// hasPlayer matches names exactly.
		return f.getFPlayerAdmin().getName();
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
		// A new set is built on each call, so the result is a snapshot and editing it does not
		// touch the faction. hasPlayer rebuilds it every time.
		Set<String> members = new HashSet<String>();
		for (FPlayer p:f.getFPlayers()) {
			members.add(p.getName());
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
		return getPlayers().contains(p);
	}

	@Override
	public String getName() {
		return name;
	}
	
	

}
