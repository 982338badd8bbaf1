// Stand-in for the Bukkit API (org.bukkit.World) of the 1.0 era: an in-memory world, air wherever nothing was set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    // packed coordinates -> (type id << 8) | data
    private final Map<Long, Integer> blocks = new HashMap<Long, Integer>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    private static long key(int x, int y, int z) {
        return ((x & 0x3FFFFFFL) << 38) | ((y & 0xFFFL) << 26) | (z & 0x3FFFFFFL);
    }

    public int getBlockTypeIdAt(int x, int y, int z) {
        Integer v = blocks.get(key(x, y, z));
        return v == null ? 0 : v >> 8;
    }

    // Stand-in only: the data value of a block.
    public byte getBlockDataAt(int x, int y, int z) {
        Integer v = blocks.get(key(x, y, z));
        return v == null ? 0 : (byte) (v & 0xFF);
    }

    // Stand-in only: sets a block; id 0 forgets it (air).
    public void setBlockAt(int x, int y, int z, int id, byte data) {
        if (id == 0) {
            blocks.remove(key(x, y, z));
        } else {
            blocks.put(key(x, y, z), (id << 8) | (data & 0xFF));
        }
    }
}
