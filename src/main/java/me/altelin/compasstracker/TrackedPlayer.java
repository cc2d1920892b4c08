/*
 * Keeps one compass-tracking relation per tracker, held in a static map keyed by the tracker's
 * UUID, each driven by a repeating scheduler task. A countdown decides whether a tick runs a full
 * track, which chooses a pointing method from both players' dimensions, or only refreshes the
 * overworld compass target. In the overworld the tracker's compass target is used; elsewhere
 * lodestone positions are written into every compass in the tracker's inventory, and
 * cross-dimension cases point at a Portal stored for either player. Tracking stops and the entry
 * is removed when either player goes offline or the tracker has no compass.
 */
package me.altelin.compasstracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class TrackedPlayer {
    /**
     * Keyed by the tracker, so each tracker follows at most one player at a time.
     */
    private static final Map<UUID, TrackedPlayer> TRACKED_PLAYERS = new HashMap<>();

    private final Main plugin;

    private final Player tracker;
    private Player player;
    private BukkitTask task;
    /**
     * Ticks left until the next full track; zero triggers one.
     */
    private int count;

    /**
     * If the tracker already has a tracking relation, it is reused for the given player,
     * otherwise a new one is instantiated.
     */
    public static void create(Main plugin, Player player, Player tracker) {
        TrackedPlayer trackedPlayer = getByTracker(tracker);

        if (trackedPlayer == null) {
            new TrackedPlayer(plugin, player, tracker);
        } else {
            trackedPlayer.player = player;
            // A count of zero makes the next timer tick run a full track for the new target.
            trackedPlayer.count = 0;
        }
    }

    /**
     * Removing the lodestone makes each compass follow the player's compass target again instead
     * of a stored position.
     */
    public static void clearLoadStones(Player player) {
        for (int i = 0; i < player.getInventory().getSize(); i++) {
            ItemStack item = player.getInventory().getItem(i);
            if (item != null && item.getType() == Material.COMPASS) {
                CompassMeta meta = (CompassMeta) item.getItemMeta();
                if (meta != null) {
                    meta.setLodestone(null);
                    item.setItemMeta(meta);
                }
            }
        }
    }

    public static TrackedPlayer getByTracker(Player tracker) {
        return TRACKED_PLAYERS.get(tracker.getUniqueId());
    }

    private TrackedPlayer(Main plugin, Player player, Player tracker) {
        this.plugin = plugin;
        this.player = player;
        this.tracker = tracker;

        // Registering before start means the first track can already find and remove this entry
        // through cancel.
        TRACKED_PLAYERS.put(tracker.getUniqueId(), this);
        start();
    }

    public void track() {
        if (player.isOnline() && tracker.isOnline()) {
            if (hasCompass()) {
                // A compass target only steers compasses in the overworld, so a tracker in another
                // dimension gets lodestone positions instead.
                if (isNormalWorld(tracker)) {
                    if (isNormalWorld(player)) {
                        pointCompassNormal();
                    } else {
                        pointCompassPortal();
                    }
                } else {
                    if (player.getWorld().equals(tracker.getWorld())) {
                        pointCompassDimension();
                    } else {
                        pointCompassDimensionPortal();
                    }
                }
            } else {
                plugin.sendActionbar(tracker, plugin.getConfig().getMessage("messages.no_compass"));
                cancel();
            }
        } else {
            if (tracker.isOnline()) {
                plugin.sendActionbar(tracker, plugin.getConfig().getMessage("messages.no_longer_online"));
            }
            cancel();
        }

        // Restarts the countdown after every full track, so partial refreshes fill the ticks in
        // between.
        count = plugin.getConfig().getNumber("countdown");
    }

    private void cancel() {
        // Safe to call from track because it only runs inside the timer, after start has assigned
        // task.
        plugin.getServer().getScheduler().cancelTask(task.getTaskId());
        TRACKED_PLAYERS.remove(tracker.getUniqueId());

        // Points compasses without a lodestone back at the world spawn.
        if (tracker.isOnline()) tracker.setCompassTarget(tracker.getWorld().getSpawnLocation());
    }

    private void start() {
        // Example with countdown 5: tick 0 tracks and sets count to 5, then decrements it to 4;
        // ticks 1 to 4 only refresh and bring it down to 0; tick 5 tracks again. That is one full
        // track every 5 runs.
        count = 0;

        // Runs immediately, then every 20 ticks.
        task = new BukkitRunnable() {
            @Override
            public void run() {
                // full update when the countdown runs out, in between only the overworld target is refreshed
                if (count == 0) {
                    track();
                } else {
                    // Only the overworld-to-overworld case refreshes between full tracks;
                    // lodestone and portal targets change only on a full track.
                    if (isNormalWorld(tracker) && isNormalWorld(player)) {
                        tracker.setCompassTarget(player.getLocation());
                    }
                }

                count--;
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    private void pointCompassNormal() {
        clearLoadStones(tracker);
        tracker.setCompassTarget(player.getLocation());

        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%PLAYER%", player.getName());
        plugin.sendActionbar(tracker, plugin.getConfig().getMessage("messages.tracking", placeholders));
    }

    private void pointCompassPortal() {
        clearLoadStones(tracker);
        Portal portal = getPortal();

        if (portal != null) {
            tracker.setCompassTarget(portal.getLocation());
            sendPortalMessage(portal);
        } else {
            Map<String, String> placeholders = new HashMap<>();
            placeholders.put("%PLAYER%", player.getName());
            placeholders.put("%WORLD%", getWorldName(player.getWorld()));
            plugin.sendActionbar(
                    tracker, plugin.getConfig().getMessage("messages.other_dimension", placeholders)
            );
        }
    }

    private void pointCompassDimension() {
        for (int i = 0; i < tracker.getInventory().getSize(); i++) {
            ItemStack item = tracker.getInventory().getItem(i);
            if (item != null && item.getType() == Material.COMPASS) {
                CompassMeta meta = (CompassMeta) item.getItemMeta();
                if (meta != null) {
                    // Without this flag the compass would need a real lodestone block at the
                    // position to keep pointing there.
                    meta.setLodestoneTracked(false);

                    meta.setLodestone(player.getLocation());
                    item.setItemMeta(meta);
                }
            }
        }

        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%PLAYER%", player.getName());
        plugin.sendActionbar(tracker, plugin.getConfig().getMessage("messages.tracking", placeholders));
    }

    private void pointCompassDimensionPortal() {
        Portal portal = getPortal();

        if (portal != null) {
            for (int i = 0; i < tracker.getInventory().getSize(); i++) {
                ItemStack item = tracker.getInventory().getItem(i);
                if (item != null && item.getType() == Material.COMPASS) {
                    CompassMeta meta = (CompassMeta) item.getItemMeta();
                    if (meta != null) {
                        Location loc = portal.getLocation();

                        // Writes the meta only when the stored lodestone differs, so an unchanged
                        // portal target leaves the items alone.
                        if (!meta.hasLodestone() || !meta.getLodestone().equals(loc)) {
                            meta.setLodestoneTracked(false);
                            meta.setLodestone(loc);
                            item.setItemMeta(meta);
                        }
                    }
                }
            }

            sendPortalMessage(portal);
        } else {
            Map<String, String> placeholders = new HashMap<>();
            placeholders.put("%PLAYER%", player.getName());
            placeholders.put("%WORLD%", getWorldName(player.getWorld()));
            plugin.sendActionbar(tracker, plugin.getConfig().getMessage("messages.other_dimension", placeholders));
        }
    }

    private void sendPortalMessage(Portal portal) {
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%PLAYER%", player.getName());

        // Chooses the message by whose portal was found: the tracked player's own, or one the
        // tracker used.
        if (portal.getUuid().equals(player.getUniqueId())) {
            plugin.sendActionbar(tracker, plugin.getConfig().getMessage("messages.portal_self", placeholders));
        } else {
            plugin.sendActionbar(tracker, plugin.getConfig().getMessage("messages.portal_other", placeholders));
        }
    }

    private boolean hasCompass() {
        return Arrays.stream(tracker.getInventory().getContents()).anyMatch(
                item -> item != null && item.getType() == Material.COMPASS
        );
    }

    private boolean isNormalWorld(Player player) {
        return player.getWorld().getEnvironment() == World.Environment.NORMAL;
    }

    private String getWorldName(World world) {
        // Any environment other than NETHER or THE_END, NORMAL included, is reported as the
        // overworld.
        switch (world.getEnvironment()) {
            case NETHER:
                return "nether";
            case THE_END:
                return "end";
            default:
                return "overworld";
        }
    }

    private Portal getPortal() {
        // Looks for a link located in the tracker's dimension and leading to the player's, trying
        // the tracked player's portals first and then the tracker's own.
        Portal portal = Portal.get(player.getUniqueId(), tracker.getWorld().getEnvironment(),
                player.getWorld().getEnvironment());
        if (portal == null) {
            portal = Portal.get(tracker.getUniqueId(), tracker.getWorld().getEnvironment(),
                    player.getWorld().getEnvironment());
        }
        return portal;
    }
}
