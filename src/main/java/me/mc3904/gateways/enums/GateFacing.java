/*
 * Gives each gate orientation a display name and four block faces, in two opposite pairs.
 */
package me.mc3904.gateways.enums;

import org.bukkit.block.BlockFace;

public enum GateFacing {
	
	NORTHSOUTH("North/South", BlockFace.DOWN, BlockFace.UP, BlockFace.NORTH, BlockFace.SOUTH),
	
	EASTWEST("East/West", BlockFace.DOWN, BlockFace.UP, BlockFace.WEST, BlockFace.EAST),
	
	UPDOWN("Up/Down", BlockFace.SOUTH, BlockFace.NORTH, BlockFace.WEST, BlockFace.EAST);
	
	BlockFace[] faces;
	String name;
	
	private GateFacing(String name, BlockFace... faces) {
		this.faces = faces;
		this.name = name;
	}
	
	/**
	 * Returns the enum's own array, so any change a caller makes to it alters that constant for
	 * every later use.
	 */
	public BlockFace[] getFaces() {
		return faces;
	}

	public String getName() {
		return name;
	}
}
