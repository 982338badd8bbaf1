package me.mc3904.gateways.enums;

import org.bukkit.Material;

/**
 * Some substances have multiple block ids. This list takes this into
 * consideration
 *
 */
public enum GateSubstance {
	/**
	 * The constructor arguments are spreads, physics, useEvent, then block ids, with the primary
	 * id first.
	 */
	NETHER(false, true, true, 90),
	ENDER(false, true, true, 119),
	/**
	 * Spreading substances list two ids, and both count as the substance.
	 */
	WATER(true, false, false, 9, 8),
	LAVA(true, false, false, 11, 10),
	WEB(false, false, false, 30);
	
	private boolean  spreads;
	private boolean  physics;
	private boolean  useEvent;
	private int[]    ids;
	
	private GateSubstance(boolean spreads, boolean physics, boolean useEvent, int... ids) {
		this.ids = ids;
		this.useEvent = useEvent;
		this.physics = physics;
		this.spreads = spreads;
	}
	
	/**
	 * Determines whether this substance triggers an event when used
	 * 
	 * @return True if this substance triggers an event
	 */
	public boolean useEvent() {
		return useEvent;
	}
	
	/**
	 * Determines is this substance has physics
	 * 
	 * @return True if the substance has physics
	 */
	public boolean hasPhysics() {
		return physics;
	}
	
	/**
	 * Determines if this substance spreads
	 * 
	 * @return True if this substance spreads
	 */
	public boolean canSpread() {
		return spreads;
	}
	
	/**
	 * Whether a provided material type qualifies as this substance
	 * 
	 * @param type
	 *            The type of block to check
	 * @return True if the type qualifies as this substance
	 */
	public boolean isSubstance(Material type) {
		// Each id is resolved to its material and compared by identity.
		for (int id : ids)
			if (Material.getMaterial(id) == type)
				return true;
		return false;
	}
	
	/**
	 * Determines if a provided id qualifies as this substance
	 * 
	 * @param typeId
	 *            The id to compare to this substance
	 * @return True if the id qualifies as this substance
	 */
	public boolean isSubstance(int typeId) {
		for (int id : ids)
			if (typeId == id)
				return true;
		return false;
	}
	
	/**
	 * Returns the associated Material Type for this substance
	 * 
	 * @return The material type for this substance
	 */
	public Material getType() {
		// The first id listed is the one used as the substance's material.
		return Material.getMaterial(ids[0]);
	}
	
	/**
	 * Returns all block ids that qualify as this substance
	 * 
	 * @return The ids of this substance
	 */
	public int[] getIds() {
		// The backing array is returned directly, not a copy.
		return ids;
	}
}
