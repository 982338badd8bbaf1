/*
 * Removes a player name from a player-made group. The group must match, be a PlayerGroup and be
 * owned by the sender, and the name must already be a member.
 */
package me.mc3904.gateways.commands.group;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.GroupManager;
import me.mc3904.gateways.membership.PlayerGroup;

public class GroupMemberRemoveCmd extends Command {

    @Override
    public String onEnable() {

        // <group> <player> ...
        GroupManager gm = plugin.getGroupManager();

        // Does it really exist?
        Group gr = gm.matchGroup(args[0]);

        if (gr == null) {
            return "No group by that name exists.";
        }

        // Only PlayerGroup members can be edited; for any other group type the reply says that
        // another plugin manages it.
        if (!(gr instanceof PlayerGroup)) {
            return "This group is managed by another plugin. You cannot edit its members.";
        }

        if (!gr.isOwner(p)) {
            return "You do not have permission to edit this group.";
        }

        // Is the player in the group?
        if (!gr.hasPlayer(args[1])) {
            return "Player '" + args[1] + "' was not a member the group '" + gr.getName() + "'.";
        }

        // Remove
        gr.removePlayer(args[1]);

        Chat.header(p, "Player '" + args[1] + "' was removed from group '" + gr.getName() + "'.");

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new GroupMemberRemoveCmd();
    }
}
