// Stand-in for the Bukkit API (org.bukkit.block.BlockFace) of the 1.0 era: the six faces with that era's offsets.
package org.bukkit.block;

public enum BlockFace {
    NORTH(-1, 0, 0), SOUTH(1, 0, 0), EAST(0, 0, -1), WEST(0, 0, 1), UP(0, 1, 0), DOWN(0, -1, 0);

    private final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }

    public int getModX() {
        return modX;
    }

    public int getModY() {
        return modY;
    }

    public int getModZ() {
        return modZ;
    }
}
