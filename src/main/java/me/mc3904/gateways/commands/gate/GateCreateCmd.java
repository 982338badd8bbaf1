/*
 * Creates a gate at the player's feet. onEnable refuses the request if another gate's exit is
 * near, the player owns too many gates, the name is taken, materials or money are short, or the
 * frame fails the schematic settings. When costs apply they are confirmed through a prompt;
 * otherwise that step is skipped. Both routes end in createGate, which pastes, registers and
 * charges. The gate built in onEnable is kept in a field so the later prompt callback and
 * createGate work on the same object.
 */
package me.mc3904.gateways.commands.gate;

import java.util.ArrayList;

import me.mc3904.gateways.GatewaysConfig;
import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.Prompt;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;
import me.mc3904.gateways.utils.StringUtil;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class GateCreateCmd extends Command {
	
	/**
	 * Built in onEnable but only registered with the plugin once createGate runs.
	 */
	private Gate gate = null;
	private GatewaysConfig config = null;
	
	@Override
	public String onEnable() {
		config = plugin.getConfigManager();
		int owned = 0;
		for (Gate g : plugin.getGates()) {
			if (g.hasMembership(p.getName(), MemberType.OWNER)) {
				owned++;
			}
			// another gate's exit within 10 blocks blocks creation
			if (g.getWorld() == p.getWorld() && g.getExit().distanceSquared(p.getLocation()) < 100) {
				return "Cannot create a new gate so close to gate '"+g.getName()+"'.";
			}
		}
		// A limit of zero or less disables the cap; with a limit of 3, a player who already owns 3
		// gates is refused.
		if (owned >= config.gate_max_owned && config.gate_max_owned > 0) {
			return "You currently own the maximum number of gates allowed.";
		}
		Location seed = p.getLocation();
		String player = p.getName();
		if (plugin.getGate(args[0]) != null) {
			return "A gate by that name already exists.";
		}
		boolean canBuild = true;
		PlayerInventory inv = p.getInventory();
		if (config.gate_build_items.size() > 0) {
			for (ItemStack item : config.gate_build_items) {
				if (!inv.contains(item.getType(), item.getAmount())) {
					// The header lines are sent only before the first missing item, so the player
					// sees one heading followed by every missing item.
					if (canBuild) {
						Chat.header(p, "Command failed to execute.");
						Chat.error(p, "You are missing the necessary materials:", 1);
					}
					canBuild = false;
					Chat.list(p, StringUtil.decapitalize(item.getType().toString())+" "+Chat.brck(Integer.toString(item.getAmount())), 2);
				}
			}
		}
		if (!canBuild) {
			// Null because the failure messages were already sent above.
			return null;
		}
		if (plugin.enabled_economy && !plugin.economy.has(p.getName(), config.gate_build_price)) {
			return plugin.economy.format(config.gate_build_price)+" is required to build a gate.";
		}
		gate = new Gate(plugin, args[0], seed);
		gate.addMember(player, MemberType.OWNER);
		// A gate with no frame is accepted outright unless a schematic option applies: copying
		// needs a template to paste, and forcing needs a template the gate verifies against.
		if (!gate.hasFrame()) {
			if (config.gate_copy_schematic) {
				if (config.gate_schematic == null) {
					return "Gate template is missing. Cannot create gate.";
				}
			}
			else if (config.gate_force_schematic) {
				if (config.gate_schematic == null || !config.gate_schematic.verify(gate)) {
					return "Gate frame is not built correctly.";
				}
			}
		}
		// Since && binds tighter than ||, the confirmation path is used whenever any build items
		// are configured, or when the economy is on with a positive price.
		if (plugin.enabled_economy && config.gate_build_price > 0.0 || !config.gate_build_items.isEmpty()) {
			Chat.header(p, "Building this gate requires the following material(s).");
			if (plugin.enabled_economy && config.gate_build_price > 0.0) {
				Chat.list(p, plugin.economy.format(config.gate_build_price), 1);
			}
			for (ItemStack item : config.gate_build_items) {
				Chat.list(p, StringUtil.decapitalize(item.getType().toString())+" "+Chat.brck(Integer.toString(item.getAmount())), 1);
			}
			prompt(new Prompt(p, "Do you want to build this gate?", Prompt.regex_yes) {
				@Override
				public String run(String input) {
					// The player may have dropped items or spent money while the question was open.
					for (ItemStack item : config.gate_build_items) {
						if (!p.getInventory().contains(item.getType(), item.getAmount())) {
							return "You are missing the necessary materials.";
						}
					}
					if (plugin.enabled_economy && !plugin.economy.has(p.getName(), config.gate_build_price)) {
						return plugin.economy.format(config.gate_build_price)+" is required to build a gate.";
					}
					createGate();
					return null;
				}
			});
			return null;
		}
		createGate();
		return null;
	}
	
	/**
	 * Must run after onEnable has set gate and config. It pastes the template at the exit when
	 * copying is on, registers the gate, then takes the configured items and price from the
	 * player.
	 */
	private void createGate() {
		if (config.gate_copy_schematic) {
			config.gate_schematic.paste(gate.getExit());
		}
		plugin.addGate(gate);
		p.getInventory().removeItem(new ArrayList<ItemStack>(config.gate_build_items).toArray(new ItemStack[0]));
		if (plugin.enabled_economy) {
			// Withdraws whenever the economy is on, including a price of zero.
			plugin.economy.withdrawPlayer(p.getName(), config.gate_build_price);
		}
		Chat.header(p, "Gate '"+args[0]+"' successfully created.");
	}

	@Override
	protected Command getNewExecutor() {
		return new GateCreateCmd();
	}

}
