/*
 * Keeps gates whose world is exactly the same World object as the given one.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.objects.Gate;

import org.bukkit.World;

public class GateWorldFilter extends Filter<Gate> {

	private World world;

	public GateWorldFilter(World w) {
		world = w;
	}

	@Override
	public boolean check(Gate g) {
		if (g.getWorld() == world)
			return true;
		else
			return false;
	}
}
