// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer) of the 1.0 era: a player known by name.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
