// Stand-in for the Bukkit API (org.bukkit.command.CommandSender) of the 1.0 era: whoever types a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();
}
