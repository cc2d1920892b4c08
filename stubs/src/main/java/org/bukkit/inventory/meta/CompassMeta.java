// Spigot API stand-in (not served here).
package org.bukkit.inventory.meta;

import org.bukkit.Location;

/**
 * A plain class here, while Bukkit's CompassMeta is an interface.
 */
public class CompassMeta {
    private Location lodestone;
    private boolean lodestoneTracked = true;

    public boolean hasLodestone() {
        return lodestone != null;
    }

    public Location getLodestone() {
        return lodestone;
    }

    public void setLodestone(Location lodestone) {
        this.lodestone = lodestone;
    }

    public boolean isLodestoneTracked() {
        return lodestoneTracked;
    }

    public void setLodestoneTracked(boolean tracked) {
        lodestoneTracked = tracked;
    }
}
