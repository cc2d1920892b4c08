/*
 * Runs the plugin on the stub server as a demo: Alice tracks Bob with a compass in slot 0 while
 * Bob moves 10 blocks east each second, except in second 4, when he takes a portal to the nether
 * spawn. After each 20-tick second it prints Alice's compass target and all action-bar texts so
 * far.
 */
package me.altelin.compasstracker;

import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(Files.createTempDirectory("CompassTracker").toFile());
        Player alice = server.join("Alice", new World(World.Environment.NORMAL).getSpawnLocation());
        Player bob = server.join("Bob", alice.getLocation());
        alice.getInventory().setItem(0, new ItemStack(Material.COMPASS));
        server.dispatchCommand(alice, "track Bob");
        for (int second = 1; second <= 6; second++) {
            if (second == 4) server.portal(bob, new World(World.Environment.NETHER).getSpawnLocation());
            else bob.teleport(new Location(bob.getWorld(), 10 * second, 64, 0));
            server.getScheduler().tick(20);
            System.out.println(second + "s: compass at " + alice.getCompassTarget() + ", " + alice.getActionBars());
        }
    }
}
