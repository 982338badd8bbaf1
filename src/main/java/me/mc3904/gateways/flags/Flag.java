package me.mc3904.gateways.flags;

/**
 * Named setting with a typed value. Subclasses parse text into that type and keep the old value
 * when parsing fails.
 */
public abstract class Flag<T> {
	
	private String label;
	
	protected T value;
	
	public Flag(String label, T def) {
		this.label = label;
		value = def;
	}
	
	/**
	 * @return Readable name of a given flag
	 */
	public String getLabel() {
		return label;
	}
	
	/**
	 * @return Value of this particular flag
	 */
	public T getValue() {
		return value;
	}
	
	protected void set(T val) {
		value = val;
	}
	
	/**
	 * Set the value of this flag
	 * @param s The string to be parsed as the value to be set
	 * @return Whether the value was able to be set from the string given
	 */
	public abstract boolean setValue(String s);
	
	/**
	 * The new flag has the same label and value, so it can change without touching the original.
	 */
	public abstract Flag<T> copy();
	
}
