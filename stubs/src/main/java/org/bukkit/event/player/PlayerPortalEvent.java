// Spigot API stand-in (not served here).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Cannot be cancelled or redirected here, unlike Bukkit's event.
 */
public class PlayerPortalEvent {
    private final Player player;
    private final Location from, to;

    public PlayerPortalEvent(Player player, Location from, Location to) {
        this.player = player;
        this.from = from;
        this.to = to;
    }

    public Player getPlayer() {
        return player;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }
}
