// Stand-in for the Bukkit API (org.bukkit.event.block.BlockFromToEvent) of the 1.0 era: a liquid flows from one block into another.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockFromToEvent extends Event implements Cancellable {
    private final Block block, to;

    public BlockFromToEvent(Block block, Block to) {
        super(Type.BLOCK_FROMTO);
        this.block = block;
        this.to = to;
    }

    public Block getBlock() {
        return block;
    }

    public Block getToBlock() {
        return to;
    }
}
