// Stand-in for the Bukkit API (org.bukkit.entity.Entity) of the 1.0 era: something with a location that can burn.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private Location location;
    private int fireTicks;

    public Entity(Location location) {
        this.location = location.clone();
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    // Stand-in only: moves the entity without any event.
    public void setLocation(Location location) {
        this.location = location.clone();
    }

    /**
     * Always true and fires no event here; Bukkit's fails when its teleport event is cancelled.
     */
    public boolean teleport(Location to) {
        setLocation(to);
        return true;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }
}
