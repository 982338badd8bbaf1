/*
 * Creates a named group from the arguments <name> [towny | factions] <target>. This gives a Towny
 * group tied to a town, a Factions group tied to a faction, or otherwise a plain player group
 * built with the sender's name. A name already known to the group manager is refused first, and
 * every branch ends by adding the group and reporting it.
 */
package me.mc3904.gateways.commands.group;

import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.palmergames.bukkit.towny.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownyUniverse;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.commands.Command;
import me.mc3904.gateways.membership.FactionsGroup;
import me.mc3904.gateways.membership.Group;
import me.mc3904.gateways.membership.GroupManager;
import me.mc3904.gateways.membership.PlayerGroup;
import me.mc3904.gateways.membership.TownyGroup;

public class GroupCreateCmd extends Command {

    @Override
    public String onEnable() {

        // <name> [towny | factions] ...
        GroupManager gm = plugin.getGroupManager();

        // Check if group already exists
        if (gm.getGroup(args[0]) != null) {
            return "A group by that name already exists.";
        }

        // The plugin-backed kinds are considered only with three or more arguments. With two
        // arguments, or with any other second word, control falls through and a player group named
        // args[0] is made.
        if (args.length > 2) {

            if (args[1].equalsIgnoreCase("towny")) {

                if (!plugin.enabled_towny) {
                    return "Towny features are disabled.";
                }

                Town town;

                // A thrown NotRegisteredException and a null town both lead to the same reply.
                try {
                    town = TownyUniverse.getDataSource().getTown(args[2]);
                } catch (NotRegisteredException ex) {
                    return "Town does not exist.";
                }

                if (town == null) {
                    return "Town does not exist.";
                }

                Group gr = new TownyGroup(args[0], town);

                gm.addGroup(gr);

                Chat.header(p, "Towny Group '" + args[0] + "' created for town " + town.getName() + ".");

                return null;
            } else if (args[1].equalsIgnoreCase("factions")) {

                if (!plugin.enabled_factions) {
                    return "Factions features are disabled.";
                }

                // The reply uses f.getTag(), the tag of the faction found, which may differ from
                // args[2].
                Faction f = Factions.i.getBestTagMatch(args[2]);

                if (f == null) {
                    return "Faction does not exist";
                }

                Group gr = new FactionsGroup(args[0], f);

                gm.addGroup(gr);

                Chat.header(p, "Factions Group '" + args[0] + "' created for faction " + f.getTag() + ".");

                return null;
            }
        }

        // Default case: a plain player group built from the group name and the sender's name.
        Group gr = new PlayerGroup(args[0], p.getName());

        gm.addGroup(gr);

        Chat.header(p, "Group '" + args[0] + "' created.");

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new GroupCreateCmd();
    }
}
