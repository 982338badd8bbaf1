// Stand-in for the Bukkit API (org.bukkit.event.block.BlockListener) of the 1.0 era: empty handlers a plug-in overrides.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
    public void onBlockFromTo(BlockFromToEvent event) {
    }

    public void onBlockPhysics(BlockPhysicsEvent event) {
    }

    public void onBlockBreak(BlockBreakEvent event) {
    }
}
