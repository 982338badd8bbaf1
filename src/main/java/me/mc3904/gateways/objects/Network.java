/*
 * Represents a named group of gates with its own flags, taken from the configured network
 * defaults. Gates join and leave through Gate.linkNetwork and unlinkNetwork, which call addGate
 * and removeGate so both sides record the membership. Gate then asks each of its networks for
 * visible members and for a connector to a target.
 */
package me.mc3904.gateways.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.connectors.NetworkConnector;
import me.mc3904.gateways.flags.Flag;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.membership.Membership;

import org.bukkit.ChatColor;

public class Network extends Membership {

	private HashSet<Gate> gates = new HashSet<Gate>();
	private String name;
	private Gateways plugin;
	private Map<NetworkFlag, Flag<?>> flags = new HashMap<NetworkFlag, Flag<?>>();

	public Network(String name, Gateways plugin) {
		GatewaysConfig conf = plugin.getConfigManager();

		this.plugin = plugin;
		this.name = name;
		for (NetworkFlag ft : NetworkFlag.values()) {
			// Adds one entry per NetworkFlag, each taken by copy() from the configured defaults.
			flags.put(ft, conf.network_flags.get(ft).copy());
		}
	}

	public int size() {
		return gates.size();
	}

	public Object getFlag(NetworkFlag f) {
		Flag<?> flag = this.flags.get(f);
		if (flag == null) {
			return null;
		}
		return flag.getValue();
	}

	public boolean setFlag(NetworkFlag f, String s) {
		Flag<?> flag = this.flags.get(f);
		return flag.setValue(s);
	}

	/**
	 * Uses the same tag format as Gate.getTagString, read from network flags: W, K, L and T joined
	 * by gray bars.
	 */
	public String getTagString() {
		String tags = "";
		String spacer = ChatColor.DARK_GRAY + "|";
		if ((Boolean) this.getFlag(NetworkFlag.WHITELIST)) {
			tags += ChatColor.WHITE + "W" + spacer;
		}
		if (this.getFlag(NetworkFlag.PASSWORD) != null) {
			tags += ChatColor.WHITE + "K" + spacer;
		}
		if ((Boolean) this.getFlag(NetworkFlag.LOCK)) {
			tags += ChatColor.WHITE + "L" + spacer;
		}
		if (plugin.enabled_economy && (Double) this.getFlag(NetworkFlag.PRICE) > 0) {
			tags += ChatColor.WHITE + "T" + spacer;
		}
		if (tags.equals("")) {
			return tags;
		}
		return ChatColor.DARK_GRAY + " [" + tags.substring(0, tags.length() - 1) + "]";
	}

	public String getInfoString() {
		// Shows the gate count in brackets after the name.
		return this.getName() + " " + Chat.brck(Integer.toString(this.size())) + this.getTagString();
	}

	public final Set<Gate> getAvailableGates() {
		Set<Gate> results = new HashSet<Gate>();
		for (Gate g : gates) {
			if ((Boolean) g.getFlag(GateFlag.VISIBLE)) {
				results.add(g);
			}
		}
		return results;
	}

	public final Set<Gate> getGates() {
		// Returns the network's own set, so changing it directly leaves the gates' network sets
		// unmatched.
		return this.gates;
	}

	public boolean addGate(Gate gate) {
		// Returns false for a gate that is already present.
		return gates.add(gate);
	}

	public boolean removeGate(Gate gate) {
		return gates.remove(gate);
	}

	public String getName() {
		return name;
	}

	public NetworkConnector getConnector(Gate from, Gate to) {
		// Gives a connector only when both gates are members, and builds a new one on each call.
		if (this.gates.contains(from) && this.gates.contains(to)) {
			return new NetworkConnector(from, to, this);
		}
		return null;
	}
}
