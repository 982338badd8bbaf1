// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerListener) of the 1.0 era: empty handlers a plug-in overrides.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
    public void onPlayerMove(PlayerMoveEvent event) {
    }

    public void onPlayerChat(PlayerChatEvent event) {
    }

    public void onPlayerInteract(PlayerInteractEvent event) {
    }

    public void onPlayerPortal(PlayerPortalEvent event) {
    }
}
