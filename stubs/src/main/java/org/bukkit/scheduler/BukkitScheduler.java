// Spigot API stand-in (not served here).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private int lastId;
    private long ticks;

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        int id = ++lastId;
        long first = ticks + Math.max(delay, 1);
        tasks.put(id, () -> {
            if (ticks >= first && (ticks - first) % period == 0) task.run();
        });
        return () -> id;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /**
     * Tasks run only when this is called; Bukkit's scheduler has no such method.
     */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            ticks++;
            new ArrayList<>(tasks.values()).forEach(Runnable::run);
        }
    }
}
