package me.altelin.compasstracker;

import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// Alice tracks Bob, who walks, then takes a portal to the nether.
public class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(Files.createTempDirectory("CompassTracker").toFile());
        World world = new World(World.Environment.NORMAL);
        Player alice = server.join("Alice", new Location(world, 0, 64, 0));
        Player bob = server.join("Bob", new Location(world, 100, 64, 0));
        alice.getInventory().setItem(0, new ItemStack(Material.COMPASS));
        server.dispatchCommand(alice, "track Bob");
        for (int second = 1; second <= 6; second++) {
            server.getScheduler().tick(20);
            System.out.println(second + "s: compass at " + alice.getCompassTarget() + ", action bars " + alice.getActionBars());
            if (second < 3) bob.teleport(new Location(world, 100 + 10 * second, 64, 0));
            if (second == 3) server.portal(bob, new Location(new World(World.Environment.NETHER), 15, 64, 0));
        }
    }
}
