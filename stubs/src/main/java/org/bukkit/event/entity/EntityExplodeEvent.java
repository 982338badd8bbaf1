// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityExplodeEvent) of the 1.0 era: an entity explodes.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event implements Cancellable {
    private final Entity entity;

    public EntityExplodeEvent(Entity entity) {
        super(Type.ENTITY_EXPLODE);
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
