// Stand-in for the Bukkit API (org.bukkit.event.block.Action) of the 1.0 era: how a player clicked a block.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
