/*
 * Hooks the economy again through the plugin's loader and reports the name of the economy it
 * found, or returns a failure text that mentions Vault.
 */
package me.mc3904.gateways.commands.gateways;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;

public class ReloadEconomyCmd extends Command {

    @Override
    public String onEnable() {
        // Check that Vault Hooks are available
        if (!(plugin.enabled_economy = plugin.loadEconomy())) {
            return "Failed to load economy. Make sure you have [Vault] installed as well as a vault-compatible economy plugin.";

        } else {
            Chat.header(p, "Successfully Hooked into " + plugin.economy.getName() + ".");
        }

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new ReloadEconomyCmd();
    }
}
