// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager) of the 1.0 era: the loaded plug-ins and their event listeners.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class PluginManager {
    private static class Registration {
        final Event.Type type;
        final Listener listener;
        final Event.Priority priority;
        final Plugin plugin;

        Registration(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
            this.type = type;
            this.listener = listener;
            this.priority = priority;
            this.plugin = plugin;
        }
    }

    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Registration> registrations = new ArrayList<Registration>();
    private final BukkitScheduler scheduler;

    public PluginManager(BukkitScheduler scheduler) {
        this.scheduler = scheduler;
    }

    // Stand-in only: records a loaded plug-in; one of the same name is disabled and replaced.
    public void addPlugin(Plugin plugin) {
        Plugin old = plugins.remove(plugin.getName());
        if (old != null && old != plugin) {
            disablePlugin(old);
        }
        plugins.put(plugin.getName(), plugin);
    }

    // Stand-in only: the plug-ins in load order.
    public List<Plugin> getPlugins() {
        return new ArrayList<Plugin>(plugins.values());
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        registrations.add(new Registration(type, listener, priority, plugin));
    }

    // Calls onDisable (if enabled), drops the plug-in's listeners and tasks, and marks it disabled.
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            try {
                plugin.onDisable();
            } catch (Throwable t) {
                System.err.println("Error while disabling " + plugin.getName() + ":");
                t.printStackTrace();
            }
        }
        // Listeners and tasks are dropped here even for a plug-in that is already disabled;
        // Bukkit's disablePlugin does nothing for a plug-in that is not enabled.
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext();) {
            if (it.next().plugin == plugin) {
                it.remove();
            }
        }
        // Unlike Bukkit, this stub leaves any services the plug-in registered in the
        // ServicesManager registered.
        scheduler.cancelTasks(plugin);
        if (plugin instanceof JavaPlugin) {
            ((JavaPlugin) plugin).setEnabled(false);
        }
    }

    // Hands the event to the listeners of enabled plug-ins registered for its type, Lowest priority first.
    public void callEvent(Event event) {
        List<Registration> targets = new ArrayList<Registration>();
        for (Event.Priority p : Event.Priority.values()) {
            for (Registration r : registrations) {
                if (r.type == event.getType() && r.priority == p) {
                    targets.add(r);
                }
            }
        }
        for (Registration r : targets) {
            if (!r.plugin.isEnabled()) {
                continue;
            }
            try {
                dispatch(r.listener, event);
            } catch (Throwable t) {
                // This stub prints to standard error, where Bukkit logs such failures through the
                // server's logger.
                System.err.println("Could not pass event " + event.getType() + " to " + r.plugin.getName() + ":");
                t.printStackTrace();
            }
        }
    }

    private static void dispatch(Listener l, Event e) {
        switch (e.getType()) {
        case PLAYER_MOVE:
            ((PlayerListener) l).onPlayerMove((PlayerMoveEvent) e);
            break;
        case PLAYER_CHAT:
            ((PlayerListener) l).onPlayerChat((PlayerChatEvent) e);
            break;
        case PLAYER_INTERACT:
            ((PlayerListener) l).onPlayerInteract((PlayerInteractEvent) e);
            break;
        case PLAYER_PORTAL:
            ((PlayerListener) l).onPlayerPortal((PlayerPortalEvent) e);
            break;
        case BLOCK_FROMTO:
            ((BlockListener) l).onBlockFromTo((BlockFromToEvent) e);
            break;
        case BLOCK_PHYSICS:
            ((BlockListener) l).onBlockPhysics((BlockPhysicsEvent) e);
            break;
        case BLOCK_BREAK:
            ((BlockListener) l).onBlockBreak((BlockBreakEvent) e);
            break;
        case ENTITY_EXPLODE:
            ((EntityListener) l).onEntityExplode((EntityExplodeEvent) e);
            break;
        case ENTITY_DAMAGE:
            ((EntityListener) l).onEntityDamage((EntityDamageEvent) e);
            break;
        default:
            throw new IllegalArgumentException("Unknown event type " + e.getType());
        }
    }
}
