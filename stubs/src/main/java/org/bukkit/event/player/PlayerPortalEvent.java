// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerPortalEvent) of the 1.0 era: a player steps into a portal.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerPortalEvent extends Event implements Cancellable {
    private final Player player;
    private boolean useTravelAgent = true;

    public PlayerPortalEvent(Player player) {
        super(Type.PLAYER_PORTAL);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void useTravelAgent(boolean use) {
        useTravelAgent = use;
    }

    public boolean useTravelAgent() {
        return useTravelAgent;
    }
}
