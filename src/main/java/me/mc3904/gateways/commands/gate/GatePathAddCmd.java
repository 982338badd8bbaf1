/*
 * Creates a one-way path from a source gate to a target gate, charging the configured items and,
 * with an economy, a price. The source comes from the first argument, or from the player's
 * location when only the target is named. Only the source gate's permission is checked. When a
 * cost applies, the cost is listed and a yes prompt's callback checks again before linkPath;
 * otherwise linkPath runs at once. from, to and config are fields so the callback can reach them
 * after onEnable returns.
 */
package me.mc3904.gateways.commands.gate;

import java.util.ArrayList;
import java.util.Iterator;

import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.Prompt;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.utils.StringUtil;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class GatePathAddCmd extends Command {

	private Gate from = null;
	private Gate to = null;
	private GatewaysConfig config = null;

	public String onEnable() {
		this.config = plugin.getConfigManager();
		if(args.length > 1){
			from = plugin.matchGate(args[0]);
			to = plugin.matchGate(args[1]);
		}else{
			from = plugin.getGate(p.getLocation());
			to = plugin.matchGate(args[0]);
		}
		if(from == null){
			return "Source gate could not be found.";
		}
		if(to == null){
			return "Target gate could not be found.";
		}
		if (from.hasPermission(p, MemberType.MEMBER) == false) {
			return "You have no permission to edit this gate.";
		}
		// A non-null path means the link already exists, so duplicates are refused.
		if(from.getPath(to) != null){
			return "Source gate already has a path to target.";
		}
		
		// All missing items are reported under a single header, and null is returned because the
		// messages are already sent.
		boolean canBuild = true;
		PlayerInventory inv = p.getInventory();
		if(config.path_link_items.size() > 0){
			ItemStack item;
			for(Iterator<ItemStack> i = config.path_link_items.iterator(); i.hasNext();){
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
		if(plugin.enabled_economy && !plugin.economy.has(p.getName(), config.path_link_price)){
			return plugin.economy.format(config.path_link_price) + " is required to create a path.";
		}
		
		// Confirmation is asked only when a price or items are actually charged.
		if((plugin.enabled_economy && config.path_link_price > 0) || !config.path_link_items.isEmpty()){
			Chat.header(p, "Creating this path requires the following material(s):");
			if(plugin.enabled_economy && config.path_link_price > 0){
				Chat.list(p, plugin.economy.format(config.path_link_price), 1);
			}
			ItemStack item;
			for(Iterator<ItemStack> i = config.path_link_items.iterator(); i.hasNext();){
				item = i.next();
				Chat.list(p, StringUtil.decapitalize(item.getType().toString()) + " " + Chat.brck(Integer.toString(item.getAmount())), 1);
			}
			prompt(new Prompt(p, "Are you sure you wish to create this path?", Prompt.regex_yes){
				public String run(String str) {
					// The player may have dropped items or spent money while the question was open.
					for(ItemStack item : config.path_link_items){
						if(!p.getInventory().contains(item.getType(), item.getAmount())){
							return "You are missing the necessary materials.";
						}
					}
					if(plugin.enabled_economy && !plugin.economy.has(p.getName(), config.path_link_price)){
						return plugin.economy.format(config.path_link_price) + " is required to create a path.";
					}
					linkPath();
					return null;
				}
			});
			// The path is made later, in the prompt callback, not here.
			return null;
		}
		
		linkPath();
		
		return null;
	}
	
	/**
	 * Links first, then takes the items and withdraws the price, then saves only the source gate,
	 * the one linkPath was called on.
	 */
	private void linkPath(){
		from.linkPath(to);
		Chat.header(p, "Created path from gate '" + from.getName() + "' to gate '" + to.getName() + "'.");
		// removeItem needs an array, so the item list is copied into one.
		p.getInventory().removeItem(new ArrayList<ItemStack>(config.path_link_items).toArray(new ItemStack[0]));
		if(plugin.enabled_economy) plugin.economy.withdrawPlayer(p.getName(), config.path_link_price);
		plugin.save(from);
	}

	protected Command getNewExecutor() {
		return new GatePathAddCmd();
	}

}
