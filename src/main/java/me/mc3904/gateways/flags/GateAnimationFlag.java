/*
 * Holds a GateAnimation flag. Text is upper-cased and looked up as an enum constant name, so
 * "contract" and "Contract" both select CONTRACT.
 */
package me.mc3904.gateways.flags;

import me.mc3904.gateways.enums.GateAnimation;

public class GateAnimationFlag extends Flag<GateAnimation> {

	public GateAnimationFlag(String label, GateAnimation anim) {
		super(label, anim);
	}

	@Override
	public boolean setValue(String s) {
		if (s == null) {
			return false;
		}
		
		GateAnimation newanim;
		try {
			// An unknown name throws IllegalArgumentException, which keeps the old value and
			// returns false.
			newanim = GateAnimation.valueOf(s.toUpperCase());
		} catch (IllegalArgumentException e) {
			return false;
		}
		
		this.value = newanim;
		return true;
	}
	
	@Override
	public GateAnimationFlag copy() {
		return new GateAnimationFlag(getLabel(), getValue());
	}

}
