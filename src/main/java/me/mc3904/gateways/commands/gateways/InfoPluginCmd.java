/*
 * Prints a five-line banner straight to the player, with blank chat lines above and below. A small
 * drawn frame sits on the left, and the plugin name with its version, a credit line and a web
 * address sit beside its middle rows.
 */
package me.mc3904.gateways.commands.gateways;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;

import org.bukkit.ChatColor;

public class InfoPluginCmd extends Command {

    private String description = "Gateways is a feature-rich minecraft portal system for "
            + "Bukkit. It lets players create their own nether-style portals of any shape, "
            + "and link them together with other player's gates to create massive socially "
            + "driven transportation networks for your server! To get started, type '/gateways tutorial'.";

    @Override
    public String onEnable() {

        String picture1 = ChatColor.DARK_GRAY + "  [][[]][]    ";
        // The version is read at run time from the plugin's description file and bracketed by
        // Chat.brck, so the banner always matches the installed build.
        String picture2 = ChatColor.DARK_GRAY + "  [|" + ChatColor.WHITE + "|\"''\"|" + ChatColor.DARK_GRAY
                + "|]   " + ChatColor.WHITE + "Gateways " + Chat.brck("V" + plugin.getDescription().getVersion());
        String picture3 = ChatColor.DARK_GRAY + "  [|" + ChatColor.WHITE + "|    |"
                + ChatColor.DARK_GRAY + "|]   " + ChatColor.GRAY + "Created by gatewright";
        String picture4 = ChatColor.DARK_GRAY + "  [|" + ChatColor.WHITE + "|........|" + ChatColor.DARK_GRAY
                + "|]   " + ChatColor.DARK_GRAY + "dev.bukkit.org/server-mods/gateways/";
        String picture5 = ChatColor.DARK_GRAY + "  [][[]][]    ";

        // The empty messages above and below set the banner apart from the chat lines around it.
        p.sendMessage("");
        Chat.paragraph(p, picture1, 0);
        Chat.paragraph(p, picture2, 0);
        Chat.paragraph(p, picture3, 0);
        Chat.paragraph(p, picture4, 0);
        Chat.paragraph(p, picture5, 0);
        p.sendMessage("");

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new InfoPluginCmd();
    }
}
