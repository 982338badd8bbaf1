/*
 * Lists the four flags a path can carry (lock, password, permission and price), each wrapping a
 * Flag with its default.
 */
package me.mc3904.gateways.flags;

public enum PathFlag {
	
	LOCK		 	(new StateFlag("Lock", false)),
	PASSWORD		(new StringFlag("Password", null)),
	PERMISSION		(new StringFlag("Permission", null)),
	PRICE			(new DecimalFlag("Price", 0));
	
	final Flag<?> flag;
	
	<T> PathFlag(Flag<T> flag) {
		this.flag = flag;
	}
	
	public Flag<?> getFlag()  {
		return flag;
	}

}
