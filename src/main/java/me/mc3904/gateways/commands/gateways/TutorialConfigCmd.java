/*
 * Shows a summary of the config.yml settings as one paragraph in a chat buffer under a Tutorial
 * Configuration header.
 */
package me.mc3904.gateways.commands.gateways;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;

public class TutorialConfigCmd extends Command {

    /**
     * Summary of the config.yml sections: gates (prices, items, size and ownership limits,
     * timings, schematic options), networks, paths, their default flags, travel and local. The key
     * names are written out by hand in this literal, so a renamed setting must also be changed
     * here.
     */
    private String text = "Gateways reads its settings from config.yml in its plugin folder; a missing setting keeps its default. "
            + "Under \u2018gates\u2019 are the price and items for building a gate (build_price, build_items), for linking it to a network (link_price, link_items), "
            + "its largest portal (max_size), how many gates a player may own (max_owned), how many networks a gate may join (max_networks), "
            + "how long an opened gate stays open in seconds (connection_time) and how fast its portal appears (animation_speed). "
            + "With force_schematic, gates must match the frame saved in schematic_file; with copy_schematic, that frame is built when a gate is made. "
            + "Under \u2018networks\u2019 are build_price, build_items, max_gates and max_owned, and under \u2018paths\u2019 build_price and build_items. "
            + "Each of gates, networks and paths also has \u2018flags\u2019, the defaults given to new ones. "
            + "Under \u2018travel\u2019, max_links limits the links of a route, teleport_delay is the wait in seconds inside a portal, user_only keeps a route to the player who opened it, "
            + "permission_only checks every traveller against the route, and lava_protection keeps lava gates from burning travellers. "
            + "Under \u2018local\u2019, radius is the range of local links and price_per_meter their fare. "
            + "Use \u2018/gateways reload config\u2019 after changing the file.";

    @Override
    public String onEnable() {

        // Same layout as the other tutorial commands: a new buffer, a header, one paragraph, then
        // display.
        b = new ChatBuffer(p);
        b.header(Chat.hdr("Tutorial") + "Configuration ");

        Chat.paragraph(b, text, 1);

        b.display();

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new TutorialConfigCmd();
    }
}
