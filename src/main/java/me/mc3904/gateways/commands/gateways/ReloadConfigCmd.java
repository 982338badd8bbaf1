/*
 * Reloads the configuration and confirms this to the player. If loading fails, it saves all plugin
 * data, disables the plugin and returns the error text.
 */
package me.mc3904.gateways.commands.gateways;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;

import org.bukkit.Bukkit;

public class ReloadConfigCmd extends Command {

    @Override
    public String onEnable() {
        if (!plugin.loadConfig()) {
            // Data is saved first, while the plugin is still enabled, and only then is the plugin
            // disabled.
            plugin.saveAll();
            Bukkit.getServer().getPluginManager().disablePlugin(plugin);
            return "Error reloading config file! Disabling plugin...";
        } else {
            Chat.header(p, "Configuration reloaded successfully.");
        }

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new ReloadConfigCmd();
    }
}
