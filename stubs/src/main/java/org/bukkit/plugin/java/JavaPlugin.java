// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin) of the 1.0 era: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private Server server;
    private File dataFolder;
    private boolean enabled;

    // Stand-in only: called by the server before onEnable.
    public final void initialize(PluginDescriptionFile description, Server server, File dataFolder) {
        this.description = description;
        this.server = server;
        this.dataFolder = dataFolder;
    }

    // Stand-in only: set by the server and the plug-in manager.
    public final void setEnabled(boolean enabled) {
        // Only sets the flag, while Bukkit's also calls onEnable or onDisable when the value
        // changes.
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getName() {
        return description.getName();
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public final Server getServer() {
        return server;
    }

    // <server folder>/plugins/<name>; the server does not create it.
    public final File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
