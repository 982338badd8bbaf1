/*
 * Keeps the plugin's groups keyed by name. Adding a group replaces any group with the same name
 * and saves it through the plugin. Removing a group first detaches it from every gate and network,
 * so none of them keeps ranks for it, and then drops it from the map.
 */
package me.mc3904.gateways.membership;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.utils.StringUtil;

public class GroupManager {

	public final Gateways plugin;
	
	public HashMap<String, Group> groups = new HashMap<String, Group>();
	
	public GroupManager(Gateways plugin) {
		this.plugin = plugin;
	}
	
	public boolean addGroup(Group gr) {
		groups.put(gr.getName(), gr);
		plugin.save(gr);
		return true;
	}
	
	public boolean removeGroup(String name) {
		Group gr = groups.get(name);
		
		// An unknown name returns false and changes nothing.
		if (gr == null) {
			return false;
		}
		
		for (Gate g:plugin.getGates()) {
			g.removeGroup(gr);
		}
		for (Network n:plugin.getNetworks()) {
			n.removeGroup(gr);
		}
		
		groups.remove(name);
		
		return true;
	}
	
	public Group getGroup(String name) {
		return groups.get(name);
	}
	
	public final Set<Group> getGroups() {
		// Returns a copy of the values, so callers may add or remove groups while iterating over
		// the result.
		return new HashSet<Group>(groups.values());
	}
	
	public Group matchGroup(String name) {
		// A null result from StringUtil.match means no group is found, and null is returned.
		String gr = StringUtil.match(groups.keySet(), name);
		
		if (gr == null) {
			return null;
		}
		
		return groups.get(gr);
	}
	
}
