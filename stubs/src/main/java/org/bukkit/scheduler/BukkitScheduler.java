// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler) of the 1.0 era: tasks run on the main thread as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * A concrete class in this stub; in Bukkit, BukkitScheduler is an interface that the server
 * implements.
 */
public class BukkitScheduler {
    private static class Task {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long runAt;

        Task(int id, Plugin plugin, Runnable runnable, long runAt) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.runAt = runAt;
        }
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick;
    private int nextId = 1;

    // Runs on the delay-th tick from now; a delay of 0 or less means the next tick.
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        int id = nextId++;
        tasks.add(new Task(id, plugin, task, currentTick + Math.max(delay, 1)));
        return id;
    }

    public void cancelTasks(Plugin plugin) {
        for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
            if (it.next().plugin == plugin) {
                it.remove();
            }
        }
    }

    // Stand-in only: one server tick, running the tasks due now in the order they were scheduled.
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<Task>();
        for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
            Task t = it.next();
            if (t.runAt <= currentTick) {
                due.add(t);
                it.remove();
            }
        }
        for (Task t : due) {
            if (!t.plugin.isEnabled()) {
                continue;
            }
            try {
                t.runnable.run();
            } catch (Throwable e) {
                System.err.println("Task " + t.id + " of " + t.plugin.getName() + " failed:");
                e.printStackTrace();
            }
        }
    }
}
