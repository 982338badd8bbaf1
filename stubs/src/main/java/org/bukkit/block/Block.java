// Stand-in for the Bukkit API (org.bukkit.block.Block) of the 1.0 era: a live view of one position in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public int getTypeId() {
        return world.getBlockTypeIdAt(x, y, z);
    }

    // Null for an id Material does not hold.
    public Material getType() {
        return Material.getMaterial(getTypeId());
    }

    public byte getData() {
        return world.getBlockDataAt(x, y, z);
    }

    public void setType(Material type) {
        setTypeId(type.getId());
    }

    public boolean setTypeId(int id) {
        return setTypeIdAndData(id, (byte) 0, true);
    }

    /**
     * applyPhysics is ignored and the result is always true here, whereas Bukkit's Block reports
     * whether the block changed.
     */
    public boolean setTypeIdAndData(int id, byte data, boolean applyPhysics) {
        world.setBlockAt(x, y, z, id, data);
        return true;
    }

    public Block getRelative(BlockFace face) {
        return getRelative(face, 1);
    }

    public Block getRelative(BlockFace face, int distance) {
        return getRelative(face.getModX() * distance, face.getModY() * distance, face.getModZ() * distance);
    }

    public Block getRelative(int dx, int dy, int dz) {
        return world.getBlockAt(x + dx, y + dy, z + dz);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Block)) {
            return false;
        }
        Block b = (Block) o;
        return b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override
    public int hashCode() {
        return ((y * 31 + x) * 31 + z) * 31 + (world == null ? 0 : world.hashCode());
    }
}
