/*
 * Lists the ways a gate can animate. parseAnimation matches a name ignoring case and returns null
 * when nothing matches.
 */
package me.mc3904.gateways.enums;

public enum GateAnimation {
	EXPAND,
	CONTRACT,
	FLICKER,
	INSTANT;
	
	public static GateAnimation parseAnimation(String name) {
		for (GateAnimation animation : GateAnimation.values())
			if (name.equalsIgnoreCase(animation.name()))
				return animation;
		return null;
	}
}
