/*
 * Deletes a group once the sender confirms. Before asking, it checks that the group exists and
 * that the sender owns it.
 */
package me.mc3904.gateways.commands.group;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.commands.Prompt;
import me.mc3904.gateways.membership.GroupManager;

public class GroupDeleteCmd extends Command {

    @Override
    public String onEnable() {

        // <name> ...
        final GroupManager gm = plugin.getGroupManager();

        // Does it really exist?
        if (gm.getGroup(args[0]) == null) {
            return "No group by that name exists.";
        }

        if (!gm.getGroup(args[0]).isOwner(p)) {
            return "You do not have permission to edit this group.";
        }

        // Confirmation
        prompt(new Prompt(p, "Are you sure you want to delete the group '" + args[0] + "'?", Prompt.regex_yes) {
            @Override
            public String run(String str) {
                gm.removeGroup(GroupDeleteCmd.this.args[0]);
                Chat.header(GroupDeleteCmd.this.p, "Group '" + GroupDeleteCmd.this.args[0] + "' deleted.");
                return null;
            }
        });

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new GroupDeleteCmd();
    }
}
