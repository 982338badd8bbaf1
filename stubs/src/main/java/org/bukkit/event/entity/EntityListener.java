// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityListener) of the 1.0 era: empty handlers a plug-in overrides.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
    public void onEntityExplode(EntityExplodeEvent event) {
    }

    public void onEntityDamage(EntityDamageEvent event) {
    }
}
