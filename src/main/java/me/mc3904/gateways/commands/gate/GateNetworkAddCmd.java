/*
 * Links a gate to a network on a player's command, charging the configured items and, when an
 * economy is enabled, a price. onEnable finds the gate from the first argument, or from the
 * player's location when only one argument is given. It then checks gate and network permissions,
 * size limits and duplicate links, and returns a message string on the first failure. When a cost
 * applies it lists the cost and waits for a yes prompt whose callback checks again before calling
 * linkGate; otherwise linkGate runs at once. The gate, network and config are kept in fields so
 * the callback and linkGate still see them after onEnable returns.
 */
package me.mc3904.gateways.commands.gate;

import java.util.ArrayList;
import java.util.Iterator;

import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.Prompt;
import me.mc3904.gateways.flags.NetworkFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.objects.Network;
import me.mc3904.gateways.utils.StringUtil;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class GateNetworkAddCmd extends Command{

	private Gate target = null;
	private Network net = null;
	private GatewaysConfig config = null;
	
	public String onEnable() {
		this.config = plugin.getConfigManager();
		String key = null;
		if(args.length > 1){
			target = plugin.matchGate(args[0]);
			key = args[1];
		}else{
			target = plugin.getGate(p.getLocation());
			key = args[0];
		}
		if (target == null) {
			return "Could not find gate.";
		}
		if (target.hasPermission(p, MemberType.MEMBER) == false) {
			return "You have no permission to edit this gate.";
		}
		net = plugin.matchNetwork(key);
		if(net == null){
			return "Could not find network.";
		}
		// Membership in the network or a true PUBLIC flag is enough to link to it.
		if(net.hasPermission(p, MemberType.MEMBER) == false && (Boolean) net.getFlag(NetworkFlag.PUBLIC) == false){
			return "You have no permission to handle linking to this network.";
		}
		// A limit of zero or less means no limit; with a limit of 10, a network already holding 10
		// gates is refused.
		if(net.size() >= config.network_max_size && config.network_max_size > 0){
			return "Network is already at maximum capacity.";
		}
		// The link being added is counted: with a limit of 3 and 3 networks already linked, 3 + 1
		// > 3 refuses it.
		if(target.getNetworks().size() + 1 > plugin.getConfigManager().gate_max_networks && config.gate_max_networks > 0){
			return "Gate already has maxmimum number of linked networks.";
		}
		if(target.getNetworks().contains(net)){
			return "Gate is already part of the network.";
		}
				
		// Every missing item is listed under one header, which is printed at the first miss; null
		// is returned because the messages have already been sent.
		boolean canBuild = true;
		PlayerInventory inv = p.getInventory();
		if(config.gate_link_items.size() > 0){
			ItemStack item;
			for(Iterator<ItemStack> i = config.gate_link_items.iterator(); i.hasNext();){
				item = i.next();
				if(!inv.contains(item.getType(), item.getAmount())){
					if(canBuild){
						Chat.header(p, "Command failed to execute.");
						Chat.error(p, "You are missing the necessary materials:", 1);
					}
					canBuild = false;
					Chat.list(p, StringUtil.decapitalize(item.getType().toString()) + " " + Chat.brck(Integer.toString(item.getAmount())), 2);
				}
			}
		}
		if(!canBuild){
			return null;
		}
		
		// The balance check runs even when the price is zero.
		if(plugin.enabled_economy && !plugin.economy.has(p.getName(), config.gate_link_price)){
			return plugin.economy.format(config.gate_link_price) + " is required to link a gate.";
		}
		
		// The player is asked to confirm only when something is actually charged; otherwise the
		// link is made right away.
		if((plugin.enabled_economy && config.gate_link_price > 0) || !config.gate_link_items.isEmpty()){
			Chat.header(p, "Linking this gate to the network requires the following material(s):");
			if(plugin.enabled_economy && config.gate_link_price > 0){
				Chat.list(p, plugin.economy.format(config.gate_link_price), 1);
			}
			ItemStack item;
			for(Iterator<ItemStack> i = config.gate_link_items.iterator(); i.hasNext();){
				item = i.next();
				Chat.list(p, StringUtil.decapitalize(item.getType().toString()) + " " + Chat.brck(Integer.toString(item.getAmount())), 1);
			}
			prompt(new Prompt(p, "Are you sure you wish to create this link?", Prompt.regex_yes){
				public String run(String str) {
					// The player may have dropped items or spent money while the question was open.
					for(ItemStack item : config.gate_link_items){
						if(!p.getInventory().contains(item.getType(), item.getAmount())){
							return "You are missing the necessary materials.";
						}
					}
					if(plugin.enabled_economy && !plugin.economy.has(p.getName(), config.gate_link_price)){
						return plugin.economy.format(config.gate_link_price) + " is required to link a gate.";
					}
					linkGate();
					return null;
				}
			});
			// Returns before linking; the prompt callback does the link once the player answers
			// yes.
			return null;
		}
		
		linkGate();
		
		return null;
	}
	
	/**
	 * Links the gate, takes the configured items and the price from the player, then saves the gate.
	 */
	private void linkGate(){
		target.linkNetwork(net);
		Chat.header(p, "Gate " + target.getName() + " linked to network " + net.getName() + ".");
		// removeItem takes an array, so the configured item list is copied into one.
		p.getInventory().removeItem(new ArrayList<ItemStack>(config.gate_link_items).toArray(new ItemStack[0]));
		if(plugin.enabled_economy) plugin.economy.withdrawPlayer(p.getName(), config.gate_link_price);
		plugin.save(target);
	}

	protected Command getNewExecutor() {
		return new GateNetworkAddCmd();
	}

}
