/*
 * Holds a String flag. setValue stores any input, including null, and always reports success.
 */
package me.mc3904.gateways.flags;

public class StringFlag extends Flag<String> {

	public StringFlag(String label, String def) {
		super(label, def);
	}

	@Override
	public boolean setValue(String s) {
		this.value = s;
		return true;
	}
	
	@Override
	public StringFlag copy() {
		return new StringFlag(getLabel(), getValue());
	}
	
}
