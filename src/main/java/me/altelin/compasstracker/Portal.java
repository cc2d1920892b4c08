/*
 * Records portal links for each player UUID, keyed by the dimension a link starts in and the
 * dimension it leads to. Every constructor call adds the new link to one shared static list and
 * first drops any entry with the same UUID and dimension pair, so each combination holds at most
 * one link. create stores a link in both directions. get returns the first match or null. A
 * location without a world counts as the overworld.
 */
package me.altelin.compasstracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Portal {
    private static final List<Portal> PORTALS = new ArrayList<>();

    /**
     * Two links are stored: one located at from and leading to to's dimension, and one located at
     * to and leading back to from's dimension.
     */
    public static void create(UUID uuid, Location from, Location to) {
        new Portal(uuid, from, to);
        new Portal(uuid, to, from);
    }

    /**
     * Compares environments by identity, which works because they are enum constants.
     */
    public static Portal get(UUID uuid, World.Environment from, World.Environment to) {
        return PORTALS.stream().filter(
                portal -> portal.getUuid().equals(uuid) && portal.getFrom() == from && portal.getTo() == to
        ).findFirst().orElse(null);
    }


    private final UUID uuid;
    private final Location from, to;

    private Portal(UUID uuid, Location from, Location to) {
        this.uuid = uuid;
        this.from = from;
        this.to = to;

        add(this);
    }

    public UUID getUuid() {
        return uuid;
    }

    public Location getLocation() {
        return from;
    }

    public World.Environment getFrom() {
        return getEnvironment(from);
    }

    public World.Environment getTo() {
        return getEnvironment(to);
    }

    private void add(Portal portal) {
        PORTALS.removeIf(
                p -> Objects.equals(p.getUuid(), portal.getUuid()) && p.getFrom() == portal.getFrom() && p.getTo() == portal.getTo()
        );
        PORTALS.add(portal);
    }

    /**
     * Falls back to NORMAL when the world is missing, so such a link matches overworld lookups.
     */
    private World.Environment getEnvironment(Location loc) {
        World world = loc.getWorld();
        if (world != null) {
            return world.getEnvironment();
        } else {
            return World.Environment.NORMAL;
        }
    }
}
