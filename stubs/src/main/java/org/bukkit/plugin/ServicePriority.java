// Stand-in for the Bukkit API (org.bukkit.plugin.ServicePriority): how strongly a service provider asks to be chosen.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
