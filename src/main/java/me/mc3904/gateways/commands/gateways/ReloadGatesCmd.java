/*
 * Asks the player to confirm, then reloads the gate network from its save file and reports whether
 * the reload succeeded.
 */
package me.mc3904.gateways.commands.gateways;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.Prompt;

public class ReloadGatesCmd extends Command {

    @Override
    public String onEnable() {
        // onEnable only registers the prompt and returns null at once. The reload runs later in
        // run, with Prompt.regex_yes given as the accepted answer, and it reads the plugin and
        // player through the outer instance.
        prompt(new Prompt(p, "Reloading the gate network will load directly from the save file, erasing any recent changes. Continue?", Prompt.regex_yes) {
            @Override
            public String run(String input) {
                if (!ReloadGatesCmd.this.plugin.loadGateways()) {
                    return "One or more errors ocurred during reload. A backup file was created.";
                } else {
                    Chat.header(ReloadGatesCmd.this.p, "Gate network reloaded successfully.");
                }

                return null;
            }
        });
        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new ReloadGatesCmd();
    }
}
