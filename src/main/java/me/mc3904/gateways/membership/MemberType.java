/*
 * Membership ranks in chains: OWNER includes MEMBER, which includes USER, while REVENUE stands
 * alone.
 */
package me.mc3904.gateways.membership;

public enum MemberType {

	REVENUE("Revenue", null),
	USER("User", null),
	MEMBER("Member", USER),
	OWNER("Owner", MEMBER);
	
	private MemberType sub;
	private String name;
	
	private MemberType(String name, MemberType sub) {
		this.sub = sub;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public MemberType getSubClass() {
		return sub;
	}
	
	/**
	 * @return Whether or not this membership has the given membership through inheritance.
	 */
	public boolean hasMembership(MemberType type) {
		// Walks down the chain. OWNER.hasMembership(USER) checks OWNER, then MEMBER, then USER,
		// and returns true; USER.hasMembership(OWNER) reaches null and returns false.
		if (this.equals(type)) {
			return true;
		}
		if (sub != null) {
			return sub.hasMembership(type);
		}
		return false;
	}
	
}
