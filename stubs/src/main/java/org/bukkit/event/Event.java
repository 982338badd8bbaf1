// Stand-in for the Bukkit API (org.bukkit.event.Event) of the 1.0 era: base of all events, with the old Type and Priority enums.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        PLAYER_MOVE, PLAYER_CHAT, PLAYER_INTERACT, PLAYER_PORTAL, BLOCK_FROMTO, BLOCK_PHYSICS, BLOCK_BREAK,
        ENTITY_EXPLODE, ENTITY_DAMAGE
    }

    // Listeners are called from Lowest to Monitor.
    public enum Priority {
        Lowest, Low, Normal, High, Highest, Monitor
    }

    private final Type type;
    // Every event of this stand-in is Cancellable, so the flag lives here.
    private boolean cancelled;

    protected Event(Type type) {
        this.type = type;
    }

    public final Type getType() {
        return type;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
