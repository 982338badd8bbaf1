/*
 * Entity listener for gates. It cancels explosions at gates whose PROTECT flag is on, and it
 * spares players from fire at active lava gates when travel lava protection is enabled in the
 * config. A player burned by lava or fire inside such a gate is added to fire_safe for 100 ticks.
 * During that window, fire-tick damage is cancelled wherever the player is, and the fire is put
 * out, so burning stops after they leave the gate.
 */
package me.mc3904.gateways.listeners;

import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.Gateways;
import me.mc3904.gateways.enums.GateSubstance;
import me.mc3904.gateways.flags.GateFlag;
import me.mc3904.gateways.objects.Gate;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;

public class EListener extends EntityListener {

	private Gateways plugin;
	
	public EListener(Gateways plugin) {
		this.plugin = plugin;
	}
	
	// Block explosions
	
	public void onEntityExplode(EntityExplodeEvent event) {
		
		// The gate is looked up only at the exploding entity's location, not at each block in the
		// blast.
		Gate g = plugin.getGate(event.getEntity().getLocation());
		
		if (g == null) {
			return;
		}
		
		if ((Boolean)g.getFlag(GateFlag.PROTECT)) {
			event.setCancelled(true);
		}
	}
	
	// Handle protection against lava and fire
	
	private Set<Player> fire_safe = new HashSet<Player>();
	
	public void onEntityDamage(EntityDamageEvent event) {
		
		if (!plugin.getConfigManager().travel_lava_protection) {
			return;
		}
		
		Entity e = event.getEntity();
		DamageCause cause = event.getCause();
		
		if (!(e instanceof Player)) {
			return;
		}
		
		// Only lava, fire and fire-tick damage to players goes further; all other damage is left
		// untouched.
		if (!(cause == DamageCause.LAVA || cause == DamageCause.FIRE || cause == DamageCause.FIRE_TICK)) {
			return;
		}
		
		Player p = (Player)e;
		
		// This branch runs before the gate lookup, so a protected player is spared from fire ticks
		// away from any gate.
		if ((cause == DamageCause.FIRE_TICK) && fire_safe.contains(p)) {
			event.getEntity().setFireTicks(0);
			event.setCancelled(true);
			return;
		}
		
		Location loc = event.getEntity().getLocation();
		
		Gate g = plugin.getGate(loc);
		
		if (g == null) {
			return;
		}
		
		if (!g.isActive()) {
			return;
		}
		
		// The comparison by identity works because enum constants are single instances; any other
		// substance leaves the damage as it is.
		if (g.getFlag(GateFlag.SUBSTANCE) != GateSubstance.LAVA) {
			return;
		}
		
		setFireSafe(p);
		event.getEntity().setFireTicks(0);
		event.setCancelled(true);

	}
	
	public void setFireSafe(final Player p) {
		fire_safe.add(p);
		// 100 ticks is about five seconds at the normal 20 ticks per second. Each call schedules
		// its own removal, so the earliest pending task ends the window, even if a later call has
		// just renewed it.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				cancelFireSafe(p);
			}
		}, 100);
	}
	
	public void cancelFireSafe(Player p) {
		fire_safe.remove(p);
	}
	
	public boolean isFireSafe(Player p) {
		return fire_safe.contains(p);
	}

}
