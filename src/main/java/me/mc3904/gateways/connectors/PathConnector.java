/*
 * Connects the two end gates of a Path, reading price, password and permission from the path's
 * flags. Unlike the network connector, payment checks membership and revenue members on the source
 * gate, not on the path itself.
 */
package me.mc3904.gateways.connectors;

import java.util.Set;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.flags.PathFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.misc.Passworded;
import me.mc3904.gateways.misc.Permissioned;
import me.mc3904.gateways.objects.Path;

import org.bukkit.entity.Player;

/**
 * Facilitates connections between two gates based on a path
 *
 */
public class PathConnector extends GateConnector implements Passworded, Permissioned {
	public final Gateways  plugin;
	private Path path;
	
	public PathConnector(Path path) {
		// The source and target gates come from the path, so a connector always runs in the path's
		// own direction.
		super(path.getFrom(), path.getTo(), ConnectorType.PATH);
		this.path = path;
		plugin = path.plugin;
	}
	
	public Path getPath() {
		return path;
	}
	
	@Override
	public double getPrice() {
		return (Double) path.getFlag(PathFlag.PRICE);
	}
	
	@Override
	public void pay(Player user) {
		String buyer = user.getName();
		// Only MEMBERs of the source gate ride free. Membership of the target gate is not checked.
		if (plugin.enabled_economy && !from.hasMembership(buyer, MemberType.MEMBER)) {
			Double price = getPrice();
			Set<String> owners = from.getMembers(MemberType.REVENUE);
			if (!owners.isEmpty()) {
				// With a price of 9 and 3 revenue members on the source gate, each receives 3. The
				// buyer is charged even when there are no revenue members.
				Double earning = price / owners.size();
				for (String name : owners)
					plugin.economy.depositPlayer(name, earning);
			}
			plugin.economy.withdrawPlayer(buyer, price);
		}
	}

	@Override
	public String getPassword() {
		return (String) path.getFlag(PathFlag.PASSWORD);
	}

	@Override
	public String getPermission() {
		return (String) path.getFlag(PathFlag.PERMISSION);
	}
}
