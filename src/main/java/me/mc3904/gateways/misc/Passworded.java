/*
 * Marks objects that can supply a password string for access.
 */
package me.mc3904.gateways.misc;

public interface Passworded {
	public String getPassword();
}
