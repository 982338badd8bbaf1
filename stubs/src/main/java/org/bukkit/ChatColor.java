// Stand-in for the Bukkit API (org.bukkit.ChatColor) of the 1.0 era: the 16 chat colours, written as the section sign and a hex digit.
package org.bukkit;

public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE;

    public int getCode() {
        return ordinal();
    }

    @Override
    public String toString() {
        return "\u00A7" + Integer.toHexString(ordinal());
    }
}
