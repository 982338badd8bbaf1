package me.mc3904.gateways.route;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.CommandManager;
import me.mc3904.gateways.commands.Prompt;
import me.mc3904.gateways.connectors.GateConnector;
import me.mc3904.gateways.connectors.NetworkConnector;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.membership.Membership;
import me.mc3904.gateways.misc.Passworded;
import me.mc3904.gateways.misc.Priced;
import me.mc3904.gateways.objects.Gate;

import org.bukkit.entity.Player;

/**
 * Takes a player through opening a route: a prompt for each password, then for the fare, then
 * payment and the opening of every gate on the route.
 */
public class RouteTravelAgent {
	private Gateways plugin;
	private Route route;

	public RouteTravelAgent(Gateways plugin, Route route) {
		this.plugin = plugin;
		this.route = route;
	}

	public Route getRoute() {
		return route;
	}

	/**
	 * The route's gates, then the best connector of each link.
	 */
	private List<Priced> getElements() {
		List<Gate> gates = route.getGates();
		// Gates come first and the connectors follow them. A route of n gates adds at most n - 1
		// connectors, and a pair with no connector adds nothing.
		List<Priced> elements = new ArrayList<Priced>(gates);
		for (int i = 0; i + 1 < gates.size(); i++) {
			GateConnector conn = gates.get(i).getBestConnector(gates.get(i + 1));
			if (conn != null) {
				elements.add(conn);
			}
		}
		return elements;
	}

	/**
	 * What pay() takes from the route's player: each element's price, less those whose gate or
	 * network lets the player through free as a member.
	 */
	public double getPrice() {
		double price = 0;
		for (Priced o : getElements()) {
			// A network connector is charged against its network, a gate connector against its
			// source gate, and anything else is the gate itself. Only MEMBER standing on that
			// payee waives the price.
			Membership payee = o instanceof NetworkConnector ? ((NetworkConnector) o).getNetwork()
					: o instanceof GateConnector ? ((GateConnector) o).getSource() : (Gate) o;
			if (!payee.hasMembership(route.getPlayer().getName(), MemberType.MEMBER)) {
				price += o.getPrice();
			}
		}
		return price;
	}

	public int numPasswords() {
		int num = 0;
		for (Priced o : getElements()) {
			if (o instanceof Passworded && ((Passworded) o).getPassword() != null) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Asks for each password in turn, then for a yes to the fare when the economy is on; the last
	 * answer opens the route. Without questions the route opens at once.
	 */
	public void start() {
		List<Prompt> steps = new ArrayList<Prompt>();
		for (Priced o : getElements()) {
			if (o instanceof Passworded && ((Passworded) o).getPassword() != null) {
				// Pattern.quote makes the answer match the password literally, so regex characters
				// inside a password have no special meaning.
				steps.add(new Step("Enter the password of " + describe(o) + ".", Pattern.quote(((Passworded) o).getPassword())));
			}
		}
		double price = getPrice();
		if (plugin.enabled_economy && price > 0) {
			steps.add(new Step("Opening this route costs " + plugin.economy.format(price) + ". Do you want to pay?", Prompt.regex_yes));
		}
		// Each step is linked to the one after it. The last step keeps no next, and that is what
		// makes its answer open the route.
		for (int i = 0; i + 1 < steps.size(); i++) {
			steps.get(i).setNext(steps.get(i + 1));
		}
		if (!steps.isEmpty()) {
			// Opening waits for the last answer, so this path must return before open() is called.
			plugin.getCommandManager().newPrompter(route.getPlayer(), steps.get(0));
			return;
		}
		String err = open();
		if (err != null) {
			CommandManager.fail(route.getPlayer(), err);
		}
	}

	private static String describe(Priced o) {
		if (o instanceof Gate) {
			return "gate '" + ((Gate) o).getName() + "'";
		}
		if (o instanceof NetworkConnector) {
			return "network '" + ((NetworkConnector) o).getNetwork().getName() + "'";
		}
		GateConnector conn = (GateConnector) o;
		return "the path from '" + conn.getSource().getName() + "' to '" + conn.getTarget().getName() + "'";
	}

	/**
	 * Checks the route again, takes every fare and opens each gate to the next; the last gate opens
	 * with no destination, so it shows as in use and closes with the others.
	 */
	private String open() {
		Player p = route.getPlayer();
		// The route is checked again here because answers can arrive some time after start() built
		// the prompts.
		String err = route.check(false);
		if (err != null) {
			return err;
		}
		// The price is worked out again rather than reused from the prompt, so a change in
		// membership in the meantime changes what is charged.
		double price = getPrice();
		// Funds are checked before any element is paid, so a shortfall takes nothing.
		if (plugin.enabled_economy && !plugin.economy.has(p.getName(), price)) {
			return "You cannot afford the " + plugin.economy.format(price) + " this route costs.";
		}
		for (Priced o : getElements()) {
			o.pay(p);
		}
		List<Gate> gates = route.getGates();
		for (int i = 0; i < gates.size(); i++) {
			gates.get(i).open(route, i + 1 < gates.size() ? gates.get(i + 1) : null);
		}
		// This needs at least one gate on the route, since get(size - 1) on an empty list throws.
		Chat.header(p, "Route to gate '" + gates.get(gates.size() - 1).getName() + "' is open.");
		return null;
	}

	/**
	 * One question on the way to opening; the answer to the last one opens the route.
	 */
	private class Step extends Prompt {
		public Step(String question, String regex) {
			super(route.getPlayer(), question, regex);
		}

		@Override
		public String run(String input) {
			// Only the last step acts. Earlier steps return null once their answer has matched.
			return getNext() == null ? open() : null;
		}
	}
}
