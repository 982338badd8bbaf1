/*
 * Holds a Boolean flag that is parsed from a yes/no word.
 */
package me.mc3904.gateways.flags;

public class StateFlag extends Flag<Boolean> {
	
	public StateFlag(String label, boolean def) {
		super(label, def);
	}
	
	@Override
	public boolean setValue(String s) {
		if (s == null) {
			return false;
		}
		
		// The whole string must match, ignoring case. "YES" or "Allow" sets true, "no" or "DENY"
		// sets false, and "y" is rejected with no change.
		if (s.matches("(?i)true|yes|allow")) {
			value = true;
		} else if (s.matches("(?i)false|no|deny")) {
			value = false;
		} else {
			return false;
		}
		
		return true;
	}
	
	@Override
	public StateFlag copy() {
		return new StateFlag(getLabel(), getValue());
	}

}
