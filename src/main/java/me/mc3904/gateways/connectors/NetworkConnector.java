/*
 * Connects two gates through a shared Network, reading price, password and permission from that
 * network's flags. Paying charges any player who is not a network MEMBER and splits the price
 * evenly among the network's REVENUE members.
 */
package me.mc3904.gateways.connectors;

import java.util.Set;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.misc.Passworded;
import me.mc3904.gateways.misc.Permissioned;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;

import org.bukkit.entity.Player;

public class NetworkConnector extends GateConnector implements Passworded, Permissioned {
	public final Gateways  plugin;
	private Network net;
	
	public NetworkConnector(Gate source, Gate target, Network net) {
		super(source, target, ConnectorType.NETWORK);
		this.net = net;
		plugin = source.plugin;
	}
	
	public Network getNetwork() {
		return net;
	}
	
	@Override
	public double getPrice() {
		// The PRICE flag must hold a Double, or this cast throws.
		return (Double) net.getFlag(NetworkFlag.PRICE);
	}
	
	@Override
	public void pay(Player user) {
		String buyer = user.getName();
		// Nothing is charged when the economy is off or the buyer is a MEMBER of the network, so
		// members always travel free.
		if (plugin.enabled_economy && !net.hasMembership(buyer, MemberType.MEMBER)) {
			Double price = getPrice();
			Set<String> owners = net.getMembers(MemberType.REVENUE);
			if (!owners.isEmpty()) {
				// The price is split evenly: a price of 10 with 4 revenue members deposits 2.5
				// each. If there are no revenue members, the buyer is still charged but no one is
				// paid.
				Double earning = price / owners.size();
				for (String name : owners)
					plugin.economy.depositPlayer(name, earning);
			}
			plugin.economy.withdrawPlayer(buyer, price);
		}
	}

	@Override
	public String getPassword() {
		return (String) net.getFlag(NetworkFlag.PASSWORD);
	}

	@Override
	public String getPermission() {
		return (String) net.getFlag(NetworkFlag.PERMISSION);
	}
}
