/*
 * Handles network creation for player p. It first checks how many networks the player owns against
 * the configured cap, then the economy balance, then the configured build items. Only after every
 * check passes does it charge the price, register the new Network with the caller as owner and
 * take the items. A returned string is the failure message. A null return means the command
 * already wrote its own output, either the success header or the list of missing items.
 */
package me.mc3904.gateways.commands.network;

import java.util.ArrayList;

import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.utils.StringUtil;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class NetCreateCmd extends Command {

	@Override
	public String onEnable() {
		GatewaysConfig config = plugin.getConfigManager();
		int owned = 0;
		for (Network own : plugin.getNetworks())
			if (own.hasMembership(p.getName(), MemberType.OWNER))
				owned++;
		// A cap of zero or less turns the limit off. With a cap of 3, a player who already owns 3
		// networks is refused.
		if (owned >= config.network_max_owned && config.network_max_owned >0)
			return "You currently own the maximum number of networks.";
		boolean canBuild = true;
		PlayerInventory inv = p.getInventory();
		if (plugin.enabled_economy && config.network_build_price > 0.0) {
			if (!plugin.economy.has(p.getName(), config.network_build_price))
				return "A minimum of "+ plugin.economy.format(config.network_build_price) + " is required to create a network."; }
		if (config.network_build_items.size() > 0)
			for (ItemStack item : config.network_build_items)
				if (!inv.contains(item.getType(), item.getAmount())) {
					// canBuild is still true only for the first missing item, so the header and
					// error line print once and every missing item is listed beneath them.
					if (canBuild) {
						Chat.header(p, "Command failed to execute.");
						Chat.error(p, "You are missing the necessary materials:", 1); }
					canBuild = false;
					Chat.list(p, StringUtil.decapitalize(item.getType().toString()) + " "
							+ Chat.brck(Integer.toString(item.getAmount())), 2); }
		// Returns null instead of a message because the failure has already been written to chat.
		if (!canBuild) return null;
		Network n = new Network(args[0], plugin);
		n.addMember(p.getName(), MemberType.OWNER);
		if (plugin.getNetwork(args[0]) != null) return "A network by that name already exists.";
		// charge only once the network is actually going to be created
		if (plugin.enabled_economy && config.network_build_price > 0.0)
			plugin.economy.withdrawPlayer(p.getName(), config.network_build_price);
		plugin.addNetwork(n);
		inv.removeItem(new ArrayList<ItemStack>(config.network_build_items).toArray(new ItemStack[0]));
		Chat.header(p, "Network "+ args[0] +" created successfully.");
		return null; }
	
	@Override
	protected Command getNewExecutor() {
		return new NetCreateCmd(); } }
