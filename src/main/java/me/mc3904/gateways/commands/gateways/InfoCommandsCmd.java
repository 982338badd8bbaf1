/*
 * Lists every command descriptor to the player in a chat buffer, under a short help paragraph, and
 * colours each command path by whether the player holds its permission.
 */
package me.mc3904.gateways.commands.gateways;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.CommandDescriptor;

import org.bukkit.ChatColor;

public class InfoCommandsCmd extends Command {

    @Override
    public String onEnable() {

        b = new ChatBuffer(p);

        b.header(Chat.hdr("Commands") + "List ");

        Chat.list(b, "Help:", 1);
        Chat.paragraph(b, "Commands shown in green means you have permission to use them. To see additional detail on a command, type out the command with a single '?' as the argument. For example, '/gateways commands ?'.", 2);
        Chat.list(b, "Commands:", 1);

        // Walks the descriptors in enum declaration order. A permitted path shows in dark green
        // and any other in dark red, each with a leading slash as it would be typed.
        for (int i = 0; i < CommandDescriptor.values().length; i++) {

            CommandDescriptor current = CommandDescriptor.values()[i];

            if (current.hasPermission(p)) {
                Chat.list(b, ChatColor.DARK_GREEN + "/" + current.getFullPath(), 2);
            } else {
                Chat.list(b, ChatColor.DARK_RED + "/" + current.getFullPath(), 2);

            }

        }

        b.display();

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new InfoCommandsCmd();
    }
}
