/*
 * Finds every valid route from the gate at the player's location to a named gate and lets the
 * player browse them by chat. onEnable stores the routes and shows the first one. Later chat
 * messages 'next', 'prev' and 'open' either move the shared index or install a RouteTravelAgent
 * for the route at that index. Each of these messages is cancelled so it does not go out as
 * ordinary chat. The routes list is only assigned in onEnable, so onChat depends on it having run
 * first.
 */
package me.mc3904.gateways.commands.travel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.route.Route;
import me.mc3904.gateways.route.RouteTravelAgent;

import org.bukkit.event.player.PlayerChatEvent;

public class OpenRouteCmd extends Command {
	private List<Route> routes;
	private RouteTravelAgent agent = null;
	/**
	 * Position in routes of the route currently shown, starting at the first route.
	 */
	private int index = 0;
	
	@Override
	public String onEnable() {		
		Gate from = plugin.getGate(p.getLocation());
		Gate to = plugin.matchGate(args[0]);
		
		if (from == null)
			return "You must be nearby a gateway in order to open a connection.";
		if (to == null)
			return "Destination gate could not be found.";
		
		routes = Route.findValidRoutes(p, from, to);
		
		if (routes.isEmpty())
			return "No route exists between the given gates.";
		
		displayRoute();
		return null;
	}
	
	/**
	 * Builds a fresh agent for the current route so it can show the price, the password count and
	 * any check error. It lists the route's gates in reverse order, numbered from 1. When the
	 * index is outside the list it prints a notice and returns false.
	 */
	public boolean displayRoute() {
		if (index >= 0 && index < routes.size() && !routes.isEmpty()) {
			Route curr = routes.get(index);
			agent = new RouteTravelAgent(plugin, curr);
			Chat.header(p, "Route " + (index + 1) + "/" + routes.size());
			
			// A failed check is only shown here; the route can still be browsed.
			String err = agent.getRoute().check(p, false);
			if (err != null) {
				Chat.error(p, err, 1);
			}
			
			if (plugin.enabled_economy && agent.getPrice() > 0)
				Chat.list(p, "Price: " + Chat.color_body + plugin.economy.format(agent.getPrice()), 1);
			
			if (agent.numPasswords() > 0)
				Chat.list(p, "Passwords: " + Chat.color_body + agent.numPasswords(), 1);
			
			Chat.list(p, "Links:", 1);
			int i = 1;
			List<Gate> rev = new ArrayList<Gate>(curr.getGates());
			Collections.reverse(rev);
			for (Gate g : rev) {
				Chat.paragraph(p, Chat.color_header + Integer.toString(i) + ". " + Chat.color_body + g.getInfoString(), 2);
				i++;
			}
			
			return true;
		}
		
		Chat.header(p, "No routes available");
		return false;
	}

	@Override
	public String onChat(PlayerChatEvent event) {
		String msg = event.getMessage();
		
		if (msg.equalsIgnoreCase("next")) {
			// Wraps around, so with three routes 'next' from index 2 goes back to 0.
			index++;
			if (index >= routes.size())
				index = 0;
			displayRoute();
			event.setCancelled(true);
			return null;
		}
		
		if (msg.equalsIgnoreCase("prev")) {
			// Does not wrap, so 'prev' at index 0 stays at 0.
			index--;
			if (index < 0)
				index = 0;
			displayRoute();
			event.setCancelled(true);
			return null;
		}
		
		if (msg.equalsIgnoreCase("open")) {
			if (routes.isEmpty()) {
				Chat.header(p, "No routes available");
			} else {
				Route r = routes.get(index);
				plugin.setTravelAgent(p, new RouteTravelAgent(plugin, r));
			}
			event.setCancelled(true);
			return null;
		}
		
		// Any other message is left uncancelled and passes through as normal chat.
		return null;
	}
	
	@Override
	protected Command getNewExecutor() {
		return new OpenRouteCmd();
	}

}
