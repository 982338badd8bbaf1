/*
 * Holds a block's numeric type id and data value so a gate shape can be checked against the world
 * and pasted back, rotated in quarter turns. copyTo calls rotate90 once per quarter turn, and
 * rotate90 remaps the orientation bits of the data for each material while keeping its other flag
 * bits. Type id 0 acts as a wildcard: it matches any block and is never written.
 */
package me.mc3904.gateways.schematics;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class GateSchematicBlock {

	int id;
	byte data;

	public GateSchematicBlock(Block block) {
		this.id = block.getTypeId();
		this.data = block.getData();
	}

	public GateSchematicBlock(int id, byte data) {
		this.id = id;
		this.data = data;
	}

	public int getTypeId() {
		return id;
	}

	public byte getData() {
		return data;
	}

	/**
	 * This overloads rather than overrides Object.equals, so collections never call it. Only the
	 * type id is compared, so a block with different data still matches.
	 */
	public boolean equals(Block block) {
		if (this.id == 0) return true;
		else if (this.id != block.getTypeId()) return false;
		return true;
	}

	public void copyTo(Block block, int pastedir) {
		// Skipping air leaves whatever block is already at the target in place, which keeps id 0 a
		// wildcard.
		if (this.id == 0) { //Air
			return;
		}
		byte d = data;
		// pastedir counts clockwise quarter turns applied one at a time, so a value of 2 runs
		// rotate90 twice. A value of zero or less pastes the data unrotated.
		for (int i = 0; i < pastedir; i++) {
			d = (byte) rotate90(id, d);
		}
		// The true argument asks Bukkit to apply physics after setting the block.
		block.setTypeIdAndData(this.id, d, true);
	}

	/* Return the new block data from rotating a block's data by 90 degrees
	* type The block's numeric ID.
	* data The block's original block data.
	* returns: The new block data, as if the block had been rotated. May be the same as data.
	*/
	public int rotate90(int type, int data) {
		switch (Material.getMaterial(type)) {
		case PISTON_STICKY_BASE:
		case PISTON_BASE:
		case PISTON_EXTENSION: {
			final int rest, direction;
			// Bit 8 is kept separate so only the facing changes; for example, 10 (8|2) becomes 13
			// (8|5).
			rest = data & ~7; //toss the last three bits
			direction = data & 7;
			switch (direction) {
			case 2:
				return 5 | rest; // North -> East
			case 3:
				return 4 | rest; // South -> West
			case 4:
				return 2 | rest; // West -> North
			case 5:
				return 3 | rest; // East -> South
			default:
				return data;
			}
		}
		case DIODE_BLOCK_ON:
		case DIODE_BLOCK_OFF: {
			final int repeater_cycles, rest;
			// Values 0 to 3 step through 1, 2, 3 and back to 0, and the delay bits in the rest are
			// kept. Every value of data & 3 is covered, so this case never falls through.
			repeater_cycles = data & 3;
			rest = data - repeater_cycles;
			switch (repeater_cycles) {
			case 0:
				return 1 | rest;
			case 1:
				return 2 | rest;
			case 2:
				return 3 | rest;
			case 3:
				return rest;
			}
		}
		case WOODEN_DOOR:
		case IRON_DOOR: {
			final int topHalf, swung;
			final int withoutFlags;

			topHalf = data & 8; // top half
			swung = data & 4; // swung
			withoutFlags = data & ~(4 | 8);
			switch (withoutFlags) {
			case 0:
				return 1 | topHalf | swung;
			case 1:
				return 2 | topHalf | swung;
			case 2:
				return 3 | topHalf | swung;
			case 3:
				return 0 | topHalf | swung;
			default:
				return data;
			}
		}
		case COBBLESTONE_STAIRS:
		case WOOD_STAIRS:
		case BRICK_STAIRS:
		case SMOOTH_STAIRS:
		case NETHER_BRICK_STAIRS: {
			switch (data) {
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 1;
			case 3:
				return 0;
			default:
				return data;
			}
		}
		case PUMPKIN:
		case JACK_O_LANTERN: {
			switch (data) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 0;
			default:
				return data;
			}
		}
		case LEVER:
		case STONE_BUTTON: {
			final int withoutOrientation;
			final int thrown;
			thrown = data & 8;
			withoutOrientation = data & ~(8);
			switch (withoutOrientation) {
			case 1:
				return 3 | thrown;
			case 2:
				return 4 | thrown;
			case 3:
				return 2 | thrown;
			case 4:
				return 1 | thrown;
			default:
				return data;
			}
		}
		case TRAP_DOOR: {
			int rest, orientation;
			rest = data & ~3; //everything except the last 2 bits
			orientation = data & 3;
			switch (orientation) {
			case 0:
				return 3 | rest;
			case 1:
				return 2 | rest;
			case 2:
				return rest;
			case 3:
				return 1 | rest;
			default:
				return data;
			}
		}
		case LADDER:
		case WALL_SIGN:
		case CHEST:
		case FURNACE:
		case DISPENSER:
		case BURNING_FURNACE: {
			final int direction = data;
			switch (direction) {
			case 2:
				return 5;
			case 3:
				return 4;
			case 4:
				return 2;
			case 5:
				return 3;
			default:
				return data;
			}
		}
		case SIGN_POST: {
			// Sign posts have 16 facings, so a quarter turn adds 4 and wraps; for example, 14
			// becomes 2.
			return (data + 4) % 16;
		}
		case RAILS: {
			// curved rails; other values are handled like straight rails below
			switch (data) {
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 9;
			case 9:
				return 6;
			}
		}
		case POWERED_RAIL:
		case DETECTOR_RAIL: {
			final int rest;
			final int direction;
			rest = data & ~7; //toss the last three bits
			direction = data & 7;
			switch (direction) {
			case 0:
				return (1 | rest);
			case 1:
				return (0 | rest);
			case 2:
				return (5 | rest);
			case 3:
				return (4 | rest);
			case 4:
				return (2 | rest);
			case 5:
				return (3 | rest);
			}
		}
		case REDSTONE_TORCH_OFF:
		case REDSTONE_TORCH_ON:
		case TORCH: {
			switch (data) {
			case 1:
				return 3;
			case 2:
				return 4;
			case 3:
				return 2;
			case 4:
				return 1;
			default:
				return data;
			}
		}
		case VINE: {
			// The four side bits rotate left within four bits; for example, 8 becomes 1 and 1
			// becomes 2.
			return ((data << 1) | (data >> 3)) & 15;
		}
		case FENCE_GATE: {
			// Only the low two bits advance and wrap, and the higher bits are kept; for example, 7
			// becomes 4.
			return (((data + 1) & 3) | (data & ~3));
		}
		case HUGE_MUSHROOM_1:
		case HUGE_MUSHROOM_2: {
			// Multiplying by 3 mod 10 permutes the cap faces around the center; for example, 1
			// goes to 3, 3 to 9, 9 to 7 and 7 back to 1, and 5 stays 5.
			if (data < 10) return (data * 3) % 10; //non-special data
			else return data; //special data values are left unchanged
		}
		default: {
			return data;
		}
		}
	}
}
