/*
 * Block listener that keeps gates from changing. It cancels flow from a gate's active blocks and
 * every physics update on portal blocks anywhere. It also cancels breaking a portal block inside a
 * gate, and breaking other blocks of a PROTECT gate by anyone who is not an owner.
 */
package me.mc3904.gateways.listeners;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.membership.MemberType;
import me.mc3904.gateways.objects.Gate;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPhysicsEvent;

public class BListener extends BlockListener {

	private Gateways plugin;
	
	public BListener(Gateways plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void onBlockFromTo(BlockFromToEvent event) {
		
		Block from = event.getBlock();
		
		Gate gate = plugin.getGate(from.getLocation());
		
		if (gate == null) {
			return;
		}
		
		// Flow is cancelled only from blocks the gate reports as active; other blocks at the
		// gate's location flow normally.
		if (gate.isActiveBlock(from)) {
			event.setCancelled(true);
		}
	}
	
	public void onBlockPhysics(BlockPhysicsEvent event) {
		
		Block b = event.getBlock();
		Material type = b.getType();
		
		// This check covers every portal block, whether or not a gate is found there.
		if (type != Material.PORTAL) {
			return;
		}

		event.setCancelled(true);
	}

	public void onBlockBreak(BlockBreakEvent event) {
		
		Block b = event.getBlock();
		
		// Portal blocks are handled first and never reach the owner check. Inside a gate, their
		// breaking is cancelled for everyone; outside a gate, it is allowed.
		if (b.getType() == Material.PORTAL) {
			if (plugin.getGate(b.getLocation()) != null) {
				event.setCancelled(true);
			}
			return;
		}
		
		Player p = event.getPlayer();
		
		Gate g = plugin.getGate(b.getLocation());
		
		if (g == null) {
			return;
		}
		
		if ((Boolean)g.getFlag(GateFlag.PROTECT)) {
			// Only players holding the OWNER membership, or the gateways.admin permission, may
			// break blocks of a protected gate.
			if (!g.hasMembership(p.getName(), MemberType.OWNER) && !p.hasPermission("gateways.admin")) {
				event.setCancelled(true);
			}
		}
	}
	
}
