/*
 * Adds a player name to a player-made group after checking, in order, that a group matches, that
 * it is a PlayerGroup, that the sender owns it and that the name is not already in it.
 */
package me.mc3904.gateways.commands.group;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.GroupManager;
import me.mc3904.gateways.membership.PlayerGroup;

public class GroupMemberAddCmd extends Command {

    @Override
    public String onEnable() {

        // <group> <player> ...
        GroupManager gm = plugin.getGroupManager();

        // Does it really exist?
        Group gr = gm.matchGroup(args[0]);

        if (gr == null) {
            return "No group by that name exists.";
        }

        // Groups of other kinds are refused; the message tells the player that another plugin
        // manages them.
        if (!(gr instanceof PlayerGroup)) {
            return "This group is managed by another plugin. You cannot edit its members.";
        }

        if (!gr.isOwner(p)) {
            return "You do not have permission to edit this group.";
        }

        // Does player already exist in group?
        if (gr.hasPlayer(args[1])) {
            return "Player '" + args[1] + "' is already a member the group '" + gr.getName() + "'.";
        }

        // Add
        gr.addPlayer(args[1]);

        Chat.header(p, "Player '" + args[1] + "' was added to group '" + gr.getName() + "'.");

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new GroupMemberAddCmd();
    }
}
