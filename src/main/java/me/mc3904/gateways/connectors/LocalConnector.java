package me.mc3904.gateways.connectors;

import java.util.Set;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

import org.bukkit.entity.Player;

/**
 * Facilitates local connections between gates
 */
public class LocalConnector extends GateConnector {
	public final Gateways  plugin;
	private GatewaysConfig conf;
	
	/**
	 * Minus one when the two gates are in different worlds, otherwise the distance between their
	 * exits.
	 */
	private double distance;
	
	/**
	 * Returns the distance between the "to" and "from" gates;
	 * @return The distance between "from" and "to"
	 */
	public double distance() {
		return distance;
	}
	
	private double distancesquared;
	
	public LocalConnector(Gate source, Gate target) {
		super(source, target, ConnectorType.LOCAL);
		plugin = source.plugin;
		conf = plugin.getConfigManager();
		// Worlds are compared by reference. A cross-world distance cannot be measured, so minus
		// one marks it invalid.
		if (source.getWorld() != target.getWorld()) {
			distance = -1;
			distancesquared = -1;
		} else {
			distance = source.getExit().distance(target.getExit());
			// For example, exits 10 blocks apart give 10 and 100.
			distancesquared = distance * distance;
		}
	}
	
	/**
	 * Returns the squared distance between the "to" and "from" gates
	 * @return The squared distance between "from" and "to"
	 */
	public double distanceSquared() {
		return distancesquared;
	}
	
	/**
	 * Price based on the distance traveled to go from "from" to "to"
	 */
	@Override
	public double getPrice() {
		// A non-positive per-meter price leaves the cost at zero rather than negative.
		double price = 0;
		if (conf.local_price_per_meter > 0)
			price += distance * conf.local_price_per_meter;
		return price;
	}
	
	/**
	 * Pay for the use of this gate
	 */
	@Override
	public void pay(Player user) {
		String buyer = user.getName();
		// Members of the source gate travel free; nothing is charged when the economy is off.
		if (plugin.enabled_economy && !from.hasMembership(buyer, MemberType.MEMBER)) {
			Double price = getPrice();
			Set<String> owners = from.getMembers(MemberType.REVENUE);
			// Revenue holders of both gates share the fare. A name on both gates is counted once,
			// since it is a set.
			owners.addAll(to.getMembers(MemberType.REVENUE));
			if (!owners.isEmpty()) {
				// The fare is split evenly, so a price of 9 with three owners deposits 3 each.
				Double earning = price / owners.size();
				for (String name : owners)
					plugin.economy.depositPlayer(name, earning);
			}
			// The buyer is charged even when there are no revenue holders, so the money just
			// leaves circulation.
			plugin.economy.withdrawPlayer(buyer, price);
		}
	}
	
	/**
	 * Get the link for a connection between two gates. Will return null if the
	 * connection is not valid
	 * 
	 * @param gate
	 * @param target
	 * @return A valid connection, or null
	 */
	public static GateConnector getConnector(Gate gate, Gate target) {
		// Building a connector first reuses its distance check.
		LocalConnector loc = new LocalConnector(gate, target);
		
		if (loc.distance < 0)
			return null; // Worlds don't match
		// Both gates need the Local flag and must lie inside the radius, as for getGatesByLocation.
		if (!gate.isLocalFrom(target))
			return null; // Not local
		return loc;
	}
}
