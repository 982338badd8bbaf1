/*
 * Holds an Integer flag that is parsed from text. A null or unparsable string keeps the value and
 * returns false.
 */
package me.mc3904.gateways.flags;

public class IntegerFlag extends Flag<Integer> {
	
	public IntegerFlag(String label, int def) {
		super(label, def);
	}

	@Override
	public boolean setValue(String s) {
		if (s == null) {
			return false;
		}
		
		int i = 0;
		try {
			// Only whole decimal integers parse: "1.5" or "12 " fails, while "-3" or "+3"
			// succeeds.
			i = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return false;
		}
		
		this.value = i;
		return true;
	}
	
	@Override
	public IntegerFlag copy() {
		return new IntegerFlag(getLabel(), getValue());
	}

}
