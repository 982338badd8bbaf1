/*
 * Shows a short guide to travelling through gates, as one paragraph in a chat buffer under a
 * Tutorial Travel header.
 */
package me.mc3904.gateways.commands.gateways;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;

public class TutorialTravelCmd extends Command {

    /**
     * The guide covers opening a gate with '/open gate', browsing routes with '/open route' and
     * the next, prev and open sub-commands, and passwords and fares. It then covers stepping into
     * the portal and waiting before the gates close. The command names are plain text, so any
     * change to those commands needs a matching edit here.
     */
    private String text = "Gates do nothing until a route is opened. Stand by a gate and type \u2018/open gate <gate>\u2019 to open it to a gate it links to, "
            + "through a path, a shared network or local range; name more gates to travel several links in one go. "
            + "If you do not know the way, \u2018/open route <gate>\u2019 shows every route to that gate: use \u2018next\u2019 and \u2018prev\u2019 to look through them and \u2018open\u2019 to take the one shown. "
            + "Gates, paths and networks may ask for a password, which you type into the chat bar when asked, and may charge a fare, which you accept with \u2018yes\u2019. "
            + "Once the route is open, its portals fill in. Step into the portal and stand still: after a few seconds you are taken to the next gate. "
            + "The gates close again after a while, so do not wait too long.";

    @Override
    public String onEnable() {

        b = new ChatBuffer(p);
        b.header(Chat.hdr("Tutorial") + "Travel ");

        Chat.paragraph(b, text, 1);

        b.display();

        return null;
    }

    @Override
    protected Command getNewExecutor() {
        return new TutorialTravelCmd();
    }
}
