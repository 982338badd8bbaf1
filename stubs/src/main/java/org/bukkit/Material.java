// Stand-in for the Bukkit API (org.bukkit.Material) of the 1.0 era: the block and item types the plug-in names, with their numeric ids.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR(0), STONE(1), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), DISPENSER(23),
    POWERED_RAIL(27), DETECTOR_RAIL(28), PISTON_STICKY_BASE(29), WEB(30), PISTON_BASE(33),
    PISTON_EXTENSION(34), OBSIDIAN(49), TORCH(50), WOOD_STAIRS(53), CHEST(54), FURNACE(61),
    BURNING_FURNACE(62), SIGN_POST(63), WOODEN_DOOR(64), LADDER(65), RAILS(66), COBBLESTONE_STAIRS(67),
    WALL_SIGN(68), LEVER(69), REDSTONE_TORCH_OFF(75), REDSTONE_TORCH_ON(76), STONE_BUTTON(77), PUMPKIN(86),
    GLOWSTONE(89), PORTAL(90), JACK_O_LANTERN(91), DIODE_BLOCK_OFF(93), DIODE_BLOCK_ON(94), TRAP_DOOR(96),
    HUGE_MUSHROOM_1(99), HUGE_MUSHROOM_2(100), VINE(106), FENCE_GATE(107), BRICK_STAIRS(108),
    SMOOTH_STAIRS(109), NETHER_BRICK_STAIRS(114), ENDER_PORTAL(119), DIAMOND(264), IRON_DOOR(330),
    ENDER_PEARL(368);

    private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();

    static {
        for (Material m : values()) {
            BY_ID.put(m.id, m);
        }
    }

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    // Null for an id this stand-in does not hold.
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
    }
}
