// Stand-in for the Bukkit API (org.bukkit.event.Listener) of the 1.0 era: marks an object that receives events.
package org.bukkit.event;

public interface Listener {
}
