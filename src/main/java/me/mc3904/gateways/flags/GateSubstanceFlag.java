/*
 * Holds a GateSubstance flag. Text is upper-cased and looked up as an enum constant name, so
 * "nether" selects NETHER.
 */
package me.mc3904.gateways.flags;

import me.mc3904.gateways.enums.GateSubstance;

public class GateSubstanceFlag extends Flag<GateSubstance> {

	public GateSubstanceFlag(String label, GateSubstance sub) {
		super(label, sub);
	}

	@Override
	public boolean setValue(String s) {
		if (s == null) {
			return false;
		}
		
		GateSubstance newsub;
		try {
			// An unknown name throws IllegalArgumentException, which keeps the old value and
			// returns false.
			newsub = GateSubstance.valueOf(s.toUpperCase());
		} catch (IllegalArgumentException e) {
			return false;
		}
		
		this.value = newsub;
		return true;
	}
	
	@Override
	public GateSubstanceFlag copy() {
		return new GateSubstanceFlag(getLabel(), getValue());
	}

}
