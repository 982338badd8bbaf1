// Stand-in for the Bukkit API (org.bukkit.Server) of the 1.0 era: what a plug-in asks of its server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    BukkitScheduler getScheduler();

    World getWorld(String name);

    // The online player of that name, else an OfflinePlayer for the name; never null.
    OfflinePlayer getOfflinePlayer(String name);

    Logger getLogger();
}
