/*
 * Holds a Double flag that is parsed from text. A null or unparsable string leaves the value
 * unchanged and returns false.
 */
package me.mc3904.gateways.flags;

public class DecimalFlag extends Flag<Double> {
	
	public DecimalFlag(String label, double def) {
		super(label, def);
	}

	@Override
	public boolean setValue(String s) {
		if (s == null) {
			return false;
		}
		
		double i = 0;
		try {
			i = Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return false;
		}
		
		this.value = i;
		return true;
	}
	
	@Override
	public DecimalFlag copy() {
		// The copy carries the same label and current value.
		return new DecimalFlag(getLabel(), getValue());
	}

}
