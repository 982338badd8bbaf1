/*
 * Marks objects that name a permission string needed for access.
 */
package me.mc3904.gateways.misc;

public interface Permissioned {
	public String getPermission();
}
