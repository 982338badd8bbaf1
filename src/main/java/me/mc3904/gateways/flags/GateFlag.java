/*
 * Lists the flags a gate can carry; each constant wraps one Flag with its label and default value.
 */
package me.mc3904.gateways.flags;

import me.mc3904.gateways.enums.GateAnimation;
import me.mc3904.gateways.enums.GateSubstance;

public enum GateFlag {
	
	USABLE		(new StateFlag("Usable", true)),
	RETURN		(new StateFlag("Return", true)),
	VISIBLE		(new StateFlag("Visible", true)),
	LOCAL		(new StateFlag("Local", false)),
	LOCK		(new StateFlag("Lock", false)),
	PRICE	    (new DecimalFlag("Price", 0)),
	PASSWORD	(new StringFlag("Password", null)),
	PERMISSION	(new StringFlag("Permission", null)),
	PROTECT		(new StateFlag("Protect", true)),
	SUBSTANCE	(new GateSubstanceFlag("Substance", GateSubstance.NETHER)),
	ONOPEN		(new GateAnimationFlag("OnOpen", GateAnimation.CONTRACT)),
	ONCLOSE		(new GateAnimationFlag("OnClose", GateAnimation.EXPAND)),
	WHITELIST	(new StateFlag("Whitelist", true));
	
	/**
	 * An enum constant exists only once, so this Flag object is shared by every reader of the
	 * constant. Setting its value changes it for all of them, while copy() gives a separate
	 * instance.
	 */
	final Flag<?> flag;
	
	<T> GateFlag(Flag<T> flag) {
		this.flag = flag;
	}
	
	public Flag<?> getFlag()  {
		return flag;
	}

}
