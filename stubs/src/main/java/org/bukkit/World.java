// Spigot API stand-in (not served here).
package org.bukkit;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final Environment environment;

    public World(Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Location getSpawnLocation() {
        // Always 0, 64, 0 here, unlike a real world's spawn.
        return new Location(this, 0, 64, 0);
    }
}
