/*
 * Tracks which ranks players and groups hold. members maps player names to their direct ranks, and
 * groups maps Group objects to ranks that apply to all their players. Lookups merge both maps and
 * expand groups through getPlayers or hasPlayer on every call, so faction- and town-backed groups
 * reflect their current players. Rank checks go through MemberType.hasMembership, so a higher rank
 * satisfies a lower one, and gateways.admin holders pass hasPermission outright.
 */
package me.mc3904.gateways.membership;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.chat.Chat;

import org.bukkit.entity.Player;

public abstract class Membership {
	
	HashMap<String, Set<MemberType>> members = new HashMap<String,  Set<MemberType>>();
	HashMap<Group, Set<MemberType>> groups = new HashMap<Group, Set<MemberType>>();

	
	/**
	 * This method and the other type-filtered lists match the exact rank only, so an OWNER is not
	 * listed among USER members.
	 */
	public Set<String> getMembers(MemberType type) {
		Set<String> result = new HashSet<String>();
		result.addAll(getGroupMembers(type));
		result.addAll((getUniqueMembers(type)));
		return result;
	}
	
	public Set<String> getGroupMembers(MemberType type) {

		Set<String> result = new HashSet<String>();
		
		for (Group gr:groups.keySet()) {
			if (groups.get(gr).contains(type)) {
				// Every player of a matching group is included, whatever that player's own direct
				// ranks are.
				result.addAll(gr.getPlayers());
			}
		}
		
		return result;
	}
	
	public Set<String> getUniqueMembers(MemberType type) {
		Set<String> result = new HashSet<String>();
		
		for (String name:members.keySet()) {
			if (members.get(name).contains(type)) {
				result.add(name);
			}
		}
		
		return result;
	}
	
	public final Set<String> getMembers() {
		
		Set<String> result = new HashSet<String>();
		
		result.addAll(getUniqueMembers());
		result.addAll(getGroupMembers());
		return result;
		
	}
	
	/**
	 * Returns the live key set, not a copy, so removing a name from it deletes that player's
	 * direct ranks.
	 */
	public final Set<String> getUniqueMembers() {
		return members.keySet();
	}
	
	public final Set<String> getGroupMembers() {
		
		Set<String> result = new HashSet<String>();
		
		for (Group gr:groups.keySet()) {
			result.addAll(gr.getPlayers());
		}
		
		return result;
		
	}
	
	public final Set<MemberType> getUniqueMemberships(String name) {
		Set<MemberType> types = new HashSet<MemberType>();
		
		Set<MemberType> direct = members.get(name);
		if (direct != null) {
			types.addAll(direct);
		}
		
		return types;
	}
	
	/**
	 * Example: a name held directly as MEMBER, which is also in a group granted USER, yields
	 * {MEMBER, USER}. An unknown name yields an empty set.
	 */
	public final Set<MemberType> getMemberships(String name) {
		
		Set<MemberType> types = new HashSet<MemberType>();
		
		Set<MemberType> direct = members.get(name);
		
		if (direct != null) {
			types.addAll(direct);
		}
		
		for (Group gr:groups.keySet()) {
			// Each attached group decides membership with its own hasPlayer, which for stored name
			// sets is case-sensitive.
			if (gr.hasPlayer(name)) {
				types.addAll(groups.get(gr));
			}
		}
		
		return types;
	}
	
	/**
	 * Returns the stored set itself, or null when the group is not attached; hasMembership(Group,
	 * ...) treats null as false.
	 */
	public Set<MemberType> getMemberships(Group gr) {
		return groups.get(gr);
	}
	
	/**
	 * Concatenates the bracketed rank names in HashSet order, which is unspecified. The result is
	 * empty when the group is not attached.
	 */
	public String getMembershipString(Group gr) {
		if (!groups.containsKey(gr)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (MemberType t:groups.get(gr)) {
			sb.append(Chat.brck(t.getName()));
		}
		return sb.toString();
	}
	
	public String getMembershipString(String name) {
		if (!members.containsKey(name)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (MemberType t:members.get(name)) {
			sb.append(Chat.brck(t.getName()));
		}
		return sb.toString();
	}
	
	/**
	 * gateways.admin passes every rank check before any membership lookup.
	 */
	public boolean hasPermission(Player p, MemberType type) {
		if (p.hasPermission("gateways.admin")) {
			return true;
		}
		return hasMembership(p.getName(), type);
		
	}
	
	/**
	 * Succeeds when any held rank reaches the asked one through its chain. With {MEMBER, USER},
	 * USER succeeds through MEMBER, while OWNER fails.
	 */
	public boolean hasMembership(String name, MemberType type) {
		
		Set<MemberType> found = getMemberships(name);
		
		if (found == null) {
			return false;
		}
		
		for (MemberType t:found) {
			if (t.hasMembership(type)) {
				return true;
			}
		}
		
		return false;
		
	}
	
	public boolean hasMembership(Group gr, MemberType type) {
		
		Set<MemberType> found = getMemberships(gr);
		
		if (found == null) {
			return false;
		}
		
		for (MemberType t:found) {
			if (t.hasMembership(type)) {
				return true;
			}
		}
		
		return false;
		
	}
	
	/**
	 * Counts direct members only; a player present only through a group gives false.
	 */
	public boolean hasPlayer(String name) {
		return members.keySet().contains(name);
	}
	
	public boolean hasGroup(Group gr) {
		return groups.keySet().contains(gr);
	}
	
	/**
	 * Ranks accumulate: adding again with another rank extends the set instead of replacing it,
	 * and a repeated rank is ignored.
	 */
	public void addGroup(Group gr, MemberType type) {
		if (!groups.containsKey(gr)) {
			groups.put(gr, new HashSet<MemberType>());
		}
		groups.get(gr).add(type);
	}
	
	/**
	 * Drops all ranks the group gave at once; players' direct ranks stay.
	 */
	public void removeGroup(Group gr) {
		groups.remove(gr);
	}
	
	public final Set<Group> getGroups(MemberType type) {
		Set<Group> result = new HashSet<Group>();
		for (Group gr:groups.keySet()) {
			if (groups.get(gr).contains(type)) {
				result.add(gr);
			}
		}
		return result;
	}
	
	public final Set<Group> getGroups() {
		// Returns the live key set, not a copy, so removing a group from it detaches that group.
		return groups.keySet();
	}
	
	/**
	 * Accumulates in the same way as addGroup.
	 */
	public void addMember(String name, MemberType type) {
		if (!members.containsKey(name)) {
			members.put(name, new HashSet<MemberType>());
		}
		members.get(name).add(type);
	}
	
	/**
	 * Drops all direct ranks of the name at once; ranks through groups still apply.
	 */
	public void removeMember(String name) {
		members.remove(name);
	}

}
