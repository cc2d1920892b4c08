// Spigot API stand-in (not served here).
package org.bukkit.scheduler;

public interface BukkitTask {
    /**
     * Only getTaskId here; Bukkit's BukkitTask also has cancel and getOwner.
     */
    int getTaskId();
}
