// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPhysicsEvent) of the 1.0 era: the server checks a block's physics.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockPhysicsEvent extends Event implements Cancellable {
    private final Block block;

    public BlockPhysicsEvent(Block block) {
        super(Type.BLOCK_PHYSICS);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
