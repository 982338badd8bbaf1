// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin) of the 1.0 era: a plug-in as the server sees it.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    boolean isEnabled();

    void onEnable();

    void onDisable();
}
