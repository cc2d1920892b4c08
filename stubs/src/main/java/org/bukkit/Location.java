// Spigot API stand-in (not served here).
package org.bukkit;

public class Location {
    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) return false;
        Location loc = (Location) o;
        // Compares world identity and x, y, z only; Bukkit's Location also compares yaw and pitch.
        return world == loc.world && x == loc.x && y == loc.y && z == loc.z;
    }

    @Override
    public String toString() {
        return world.getEnvironment() + " " + x + ", " + y + ", " + z;
    }
}
