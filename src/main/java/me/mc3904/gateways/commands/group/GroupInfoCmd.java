/*
 * Finds a group with matchGroup and shows its owner and member names in a chat buffer. Player
 * groups get a plain header. Towny and Factions groups get their own header, a note that another
 * plugin manages them, and their town or faction name.
 */
package me.mc3904.gateways.commands.group;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.FactionsGroup;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.GroupManager;
import me.mc3904.gateways.membership.PlayerGroup;
import me.mc3904.gateways.membership.TownyGroup;

import org.bukkit.ChatColor;

public class GroupInfoCmd extends Command {

    @Override
    public String onEnable() {

        // <group> ...
        GroupManager gm = plugin.getGroupManager();

        Group gr = gm.matchGroup(args[0]);

        if (gr == null) {
            return "No group by that name exists.";
        }

        b = new ChatBuffer(p);

        if (gr instanceof PlayerGroup) {
            b.header(Chat.hdr("Group") + ChatColor.GRAY + gr.getName() + " ");
        } else {
            // This warning goes into the buffer before the Towny or Factions branch below sets the
            // header.
            Chat.warning(b, "This group is managed by an outside plugin.", 1);
        }

        if (gr instanceof TownyGroup) {
            b.header(Chat.hdr("Group") + Chat.hdr("Towny") + ChatColor.GRAY + gr.getName() + " ");
            Chat.list(b, "Town: " + Chat.color_body + ((TownyGroup) gr).getTown().getName(), 1);
        }

        if (gr instanceof FactionsGroup) {
            b.header(Chat.hdr("Group") + Chat.hdr("Factions") + ChatColor.GRAY + gr.getName() + " ");
            Chat.list(b, "Faction: " + Chat.color_body + ((FactionsGroup) gr).getFaction().getTag(), 1);
        }

        // The owner and member lines are shown for every kind of group.
        Chat.list(b, "Owner: " + Chat.color_body + gr.getOwner(), 1);
        Chat.list(b, "Members", 1);

        // For an empty member list the warning stands in for the entries, and the loop below adds
        // nothing.
        if (gr.getPlayers().isEmpty()) {
            Chat.warning(b, "This group has no members.", 2);
        }

        for (String player : gr.getPlayers()) {
            Chat.list(b, player, 2);
        }

        b.display();

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new GroupInfoCmd();
    }
}
