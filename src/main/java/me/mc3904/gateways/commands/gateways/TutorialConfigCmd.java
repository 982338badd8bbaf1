package me.mc3904.gateways.commands.gateways;

import me.mc3904.gateways.chat.Chat;
import me.mc3904.gateways.chat.ChatBuffer;
import me.mc3904.gateways.commands.Command;

/**
 * Same layout as the other tutorial pages, with a Configuration header over one paragraph.
 */
public class TutorialConfigCmd extends Command {

    /**
     * Shown as a single paragraph at indent 1.
     */
    private String text = "";

    @Override
    public String onEnable() {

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
