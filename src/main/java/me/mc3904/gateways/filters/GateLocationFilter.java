/*
 * Keeps gates whose exit is in the same world as the location and no farther than the given
 * distance from it.
 */
package me.mc3904.gateways.filters;

import me.mc3904.gateways.objects.Gate;

import org.bukkit.Location;

public class GateLocationFilter extends Filter<Gate> {
	private Location loc;
	private int distanceSquared;
	
	public GateLocationFilter(Location loc, int distance) {
		this.loc = loc;
		// Squaring once means each check avoids a square root. A distance of 5 gives 25, so an
		// exit exactly 5 blocks away still passes.
		this.distanceSquared = (distance * distance);
	}
	
	@Override
	public boolean check(Gate g) {
		if (g.getWorld() != loc.getWorld())
			return false;
		if (g.getExit().distanceSquared(loc) > distanceSquared)
			return false;
		return true;
	}
	
}
