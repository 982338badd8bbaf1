package me.mc3904.gateways.route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.mc3904.gateways.connectors.GateConnector;
import me.mc3904.gateways.connectors.NetworkConnector;
import me.mc3904.gateways.connectors.PathConnector;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.flags.PathFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.misc.Permissioned;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;

import org.bukkit.entity.Player;

/**
 * Gates in travel order for one player; the first is the gate the player stands at, and each
 * link leads to one of the previous gate's available gates.
 */
public class Route {
	private Player p;
	private List<Gate> gates;

	public Route(Player p, List<Gate> gates) {
		this.p = p;
		this.gates = gates;
	}

	public Player getPlayer() {
		return p;
	}

	public List<Gate> getGates() {
		return gates;
	}

	public String check(boolean open) {
		return check(p, open);
	}

	/**
	 * Returns the first reason why the player may not travel this route, or null. While open is
	 * false every gate must also be idle.
	 */
	public String check(Player p, boolean open) {
		// Needs at least one gate. Links are gates less one, so 4 gates make 3 links.
		int max = gates.get(0).plugin.getConfigManager().travel_max_links;
		if (gates.size() - 1 > max) {
			return "Route has more than " + max + " links.";
		}
		for (int i = 0; i < gates.size(); i++) {
			Gate g = gates.get(i);
			String name = "Gate '" + g.getName() + "'";
			// indexOf gives the first place a gate appears, so an earlier index means this is a
			// repeat.
			if (gates.indexOf(g) < i) {
				return name + " comes twice in the route.";
			}
			if (!g.hasFrame()) {
				return name + " frame is damaged or missing.";
			}
			if (!open && g.isActive()) {
				return name + " is currently in use.";
			}
			if ((Boolean) g.getFlag(GateFlag.LOCK)) {
				return name + " is currently locked.";
			}
			if (!(Boolean) g.getFlag(GateFlag.USABLE)) {
				return name + " is not usable.";
			}
			if ((Boolean) g.getFlag(GateFlag.WHITELIST) && !g.hasPermission(p, MemberType.USER)) {
				return name + " is whitelisted and you are not one of its users.";
			}
			if (!permitted(p, g)) {
				return name + " requires a permission you do not have.";
			}
			// The last gate is checked for its own state only; it needs no Return flag and no
			// onward link.
			if (i == gates.size() - 1) {
				break;
			}
			Gate next = gates.get(i + 1);
			if (!(Boolean) g.getFlag(GateFlag.RETURN)) {
				return name + " cannot handle outgoing connections.";
			}
			GateConnector conn = g.getBestConnector(next);
			// Both are needed: the gate must be among the available ones and a connector must
			// exist for it.
			if (!g.getAvailableGates().contains(next) || conn == null) {
				return "Gate '" + next.getName() + "' cannot be reached from gate '" + g.getName() + "'.";
			}
			String err = checkConnector(p, conn);
			if (err != null) {
				return err;
			}
		}
		return null;
	}

	private static String checkConnector(Player p, GateConnector conn) {
		String name = "Path from '" + conn.getSource().getName() + "' to '" + conn.getTarget().getName() + "'";
		if (conn instanceof PathConnector && (Boolean) ((PathConnector) conn).getPath().getFlag(PathFlag.LOCK)) {
			return name + " is currently locked.";
		}
		if (conn instanceof NetworkConnector) {
			Network net = ((NetworkConnector) conn).getNetwork();
			name = "Network '" + net.getName() + "'";
			if ((Boolean) net.getFlag(NetworkFlag.LOCK)) {
				return name + " is currently locked.";
			}
			if ((Boolean) net.getFlag(NetworkFlag.WHITELIST) && !net.hasPermission(p, MemberType.USER)) {
				return name + " is whitelisted and you are not one of its users.";
			}
			if (!(Boolean) net.getFlag(NetworkFlag.MULTIWORLD) && conn.getSource().getWorld() != conn.getTarget().getWorld()) {
				return name + " does not link gates of different worlds.";
			}
		}
		// Any connector, path or network, may carry its own permission.
		if (conn instanceof Permissioned && !permitted(p, (Permissioned) conn)) {
			return name + " requires a permission you do not have.";
		}
		return null;
	}

	private static boolean permitted(Player p, Permissioned element) {
		// A null permission means none is required.
		return element.getPermission() == null || p.hasPermission(element.getPermission());
	}

	/**
	 * Breadth first from the gate: the set at index k holds the gates first reached in k+1 links,
	 * each link leading out of a gate with Return set; stops after limit sets or when nothing new
	 * is reached.
	 */
	public static List<Set<Gate>> findGates(Gate from, int limit) {
		List<Set<Gate>> found = new ArrayList<Set<Gate>>();
		Set<Gate> seen = new HashSet<Gate>();
		Set<Gate> last = new HashSet<Gate>();
		seen.add(from);
		last.add(from);
		// A limit of 0 gives an empty list.
		while (found.size() < limit) {
			Set<Gate> reached = new HashSet<Gate>();
			for (Gate g : last) {
				if ((Boolean) g.getFlag(GateFlag.RETURN)) {
					reached.addAll(g.getAvailableGates());
				}
			}
			// Gates seen before are dropped, so each gate lands in the set of its first level only
			// and the start gate never appears.
			reached.removeAll(seen);
			if (reached.isEmpty()) {
				break;
			}
			seen.addAll(reached);
			found.add(reached);
			last = reached;
		}
		return found;
	}

	/**
	 * Every route from one gate to another through distinct gates, with at most travel.max_links
	 * links, fewest links first; routes that fail check are kept, so their reason can be shown.
	 */
	public static List<Route> findValidRoutes(Player p, Gate from, Gate to) {
		List<Route> routes = new ArrayList<Route>();
		List<Gate> gates = new ArrayList<Gate>();
		gates.add(from);
		findRoutes(p, gates, to, from.plugin.getConfigManager().travel_max_links, routes);
		// Collections.sort is stable, so routes of equal length keep the order the search found
		// them in.
		Collections.sort(routes, new Comparator<Route>() {
			@Override
			public int compare(Route a, Route b) {
				return a.getGates().size() - b.getGates().size();
			}
		});
		return routes;
	}

	private static void findRoutes(Player p, List<Gate> gates, Gate to, int links, List<Route> routes) {
		Gate last = gates.get(gates.size() - 1);
		// links is the budget left. With travel_max_links at 2, from to a to the target is found,
		// but no route with 3 links is.
		if (links == 0 || !(Boolean) last.getFlag(GateFlag.RETURN)) {
			return;
		}
		for (Gate next : last.getAvailableGates()) {
			// Gates already on the route are skipped, which keeps routes free of loops and ends
			// the search.
			if (gates.contains(next)) {
				continue;
			}
			// Each branch gets its own copy, so sibling routes do not share a list.
			List<Gate> route = new ArrayList<Gate>(gates);
			route.add(next);
			// The search stops at the target and does not look for longer routes through it.
			if (next == to) {
				routes.add(new Route(p, route));
			} else {
				findRoutes(p, route, to, links - 1, routes);
			}
		}
	}
}
