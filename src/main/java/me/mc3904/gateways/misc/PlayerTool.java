/*
 * Holds a pair of blocks, A and B, which are null until set; isDefined reports true only once both
 * are non-null.
 */
package me.mc3904.gateways.misc;

import org.bukkit.block.Block;

public class PlayerTool {
	private Block A = null;
	private Block B = null;

	public boolean isDefined() {
		if ((this.A == null) || (this.B == null)) {
			return false;
		}
		return true;
	}

	public void setA(Block block) {
		this.A = block;
	}

	public void setB(Block block) {
		this.B = block;
	}

	public Block getA() {
		return this.A;
	}

	public Block getB() {
		return this.B;
	}
}
