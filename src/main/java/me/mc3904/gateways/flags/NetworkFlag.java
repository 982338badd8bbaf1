/*
 * Lists the flags a network can carry; each constant wraps one Flag with its label and default.
 * The password and permission flags start as null.
 */
package me.mc3904.gateways.flags;

public enum NetworkFlag {
	
	LOCK			(new StateFlag("Lock", false)),
	MULTIWORLD		(new StateFlag("Multiworld", true)),
	PASSWORD		(new StringFlag("Password", null)),
	PRICE			(new DecimalFlag("Price", 0)),
	WHITELIST		(new StateFlag("Whitelist", true)),
	PERMISSION 		(new StringFlag("Permission", null)),
	PUBLIC			(new StateFlag("Public", false));
	
	final Flag<?> flag;
	
	<T> NetworkFlag(Flag<T> flag) {
		this.flag = flag;
	}
	
	public Flag<?> getFlag()  {
		return flag;
	}

}
