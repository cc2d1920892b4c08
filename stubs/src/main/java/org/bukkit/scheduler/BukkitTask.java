// Stand-in for the Spigot API, not served here.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
}
