// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerChatEvent) of the 1.0 era: a player says something in chat.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerChatEvent extends Event implements Cancellable {
    private final Player player;
    private final String message;

    public PlayerChatEvent(Player player, String message) {
        super(Type.PLAYER_CHAT);
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }
}
