/*
 * Lists every group, then lets the player narrow the list through chat lines handled in onChat.
 * Each line 'name <text>', 'player <name>' or 'owner <name>' replaces result with the filtered
 * set, so filters stack. The buffer b is then cleared and redrawn from result.
 */
package me.mc3904.gateways.commands.group;

import java.util.HashSet;
import java.util.Set;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.filters.GroupMemberFilter;
import me.mc3904.gateways.filters.GroupNameFilter;
import me.mc3904.gateways.filters.GroupOwnerFilter;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.GroupManager;

import org.bukkit.event.player.PlayerChatEvent;

public class GroupSearchCmd extends Command {

    private String player = null;
    private String owner = null;
    private String partial = null;

    /**
     * Current matches: this starts as every group and is narrowed by each filter in turn.
     */
    private Set<Group> result;

    @Override
    public String onEnable() {

        GroupManager gm = plugin.getGroupManager();

        // A new HashSet is made from the manager's groups, so the search works on a set of its
        // own.
        result = new HashSet<Group>(gm.getGroups());

        b = new ChatBuffer(p);

        if (result.isEmpty()) {
            return "No results found.";
        }

        b.header(Chat.hdr("Group") + "Search ");

        for (Group g : result) {

            Chat.list(b, g.getInfoString(), 1);


        }

        b.display();

        return null;
    }

    @Override
    public String onChat(PlayerChatEvent event) {

        // Parse args
        // <input> ...
        String[] argsplit = event.getMessage().split(" ");
        boolean filter = true;

        // A line with fewer than two words is left alone and stays ordinary chat; any words after
        // the second are ignored.
        if (argsplit.length < 2) {
            return null;
        }

        // Keywords match ignoring case, so 'NAME ab' works the same as 'name ab'.
        if (argsplit[0].equalsIgnoreCase("name")) {
            partial = argsplit[1];

            result = new GroupNameFilter(partial).filter(result);

        } else if (argsplit[0].equalsIgnoreCase("player")) {
            player = argsplit[1];

            result = new GroupMemberFilter(player).filter(result);

        } else if (argsplit[0].equalsIgnoreCase("owner")) {
            owner = argsplit[1];

            result = new GroupOwnerFilter(owner).filter(result);

        } else {
            filter = false;
        }

        if (!filter) {
            return null;
        }

        // Cancel the event
        event.setCancelled(true);

        b.clear();

        // Display results
        if (result.isEmpty()) {
            return "No results found.";
        }

        b.header(Chat.hdr("Group") + "Search ");

        for (Group g : result) {

            Chat.list(b, g.getInfoString(), 1);


        }

        b.display();

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new GroupSearchCmd();
    }
}
