/*
 * Drives the plugin through the stub server with JUnit. Before each test it loads the plugin from
 * plugin.yml, joins Alice at x 0 and Bob at x 100 in the overworld and puts a compass in Alice's
 * off hand. Tests then send track commands and advance the scheduler by ticks. Assertions read
 * Alice's compass target, the lodestone on her compass and the action-bar texts she got, so
 * together they fix the expected tracking, portal and message behaviour.
 */
package me.altelin.compasstracker;

import static java.util.Arrays.asList;
import static org.bukkit.World.Environment.NETHER;
import static org.bukkit.World.Environment.NORMAL;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.junit.Before;
import org.junit.Test;

public class CompassTrackerTest {
    private final World overworld = new World(NORMAL), nether = new World(NETHER);
    private File dataFolder;
    private Server server;
    private Player alice, bob;

    @Before
    public void start() throws Exception {
        // Kept for the test instance so that messagesAndCountdownComeFromDataFolder can call start
        // again and reuse the config.yml it has just rewritten; saveDefaultConfig leaves an
        // existing file alone.
        if (dataFolder == null) dataFolder = Files.createTempDirectory("plugin").toFile();
        server = new Server();
        server.load(dataFolder);
        alice = server.join("Alice", at(overworld, 0));
        bob = server.join("Bob", at(overworld, 100));
        alice.getInventory().setItem(40, new ItemStack(Material.COMPASS)); // the off hand
    }

    private static Location at(World world, double x) {
        return new Location(world, x, 64, 0);
    }

    private boolean track(String name, int seconds) {
        boolean answer = server.dispatchCommand(alice, "track " + name);
        // Twenty ticks make one second, e.g. seconds 1 runs 20 ticks; with 0 only the command
        // itself runs.
        server.getScheduler().tick(20 * seconds);
        return answer;
    }

    private CompassMeta compass() {
        return (CompassMeta) alice.getInventory().getItem(40).getItemMeta();
    }

    @Test
    public void loadsWithDefaultConfigAndCommand() {
        assertTrue(new File(dataFolder, "config.yml").isFile());
        // True only if plugin.yml declares track, since dispatchCommand rejects unknown commands
        // first.
        assertTrue(track("Bob", 0));
    }

    @Test
    public void trackStartsOrSwitchesAtOnceElseUsage() {
        assertFalse(server.dispatchCommand(alice, "track"));
        // Nobody never joined, so getPlayerExact gives null and the command fails.
        assertFalse(track("Nobody", 0));
        track("Bob", 1);
        server.join("Carol", at(overworld, -50));
        track("Carol", 1);
        // Each track call adds exactly one message within the second after it, including a switch
        // of target.
        assertEquals(asList("Tracking Bob", "Tracking Carol"), alice.getActionBars());
    }

    @Test
    public void overworldTargetFollowsEachSecondMessageEachCountdown() {
        track("Bob", 1);
        bob.teleport(at(overworld, 110));
        // Five seconds after tracking began, the target has followed Bob to x 110, yet the default
        // config still gives only the first message.
        server.getScheduler().tick(80);
        assertEquals(bob.getLocation(), alice.getCompassTarget());
        assertEquals(1, alice.getActionBars().size());
    }

    @Test
    public void portalsAreRecordedBothWaysNewestWins() throws Exception {
        server.portal(bob, at(nether, 10));
        server.portal(bob, at(overworld, 200));
        // Both crossings form one link per direction: the overworld end x 200 from the second trip
        // replaces x 100 from the first, and the nether end is x 10.
        assertEquals(at(overworld, 200), Portal.get(bob.getUniqueId(), NORMAL, NETHER).getLocation());
        assertEquals(at(nether, 10), Portal.get(bob.getUniqueId(), NETHER, NORMAL).getLocation());
    }

    @Test
    public void overworldTrackerPointsAtPortalOfPlayerElseOfTracker() throws Exception {
        bob.teleport(at(nether, 10));
        track("Bob", 1);
        server.portal(alice, at(nether, 20));
        alice.teleport(at(overworld, 0));
        track("Bob", 1);
        bob.teleport(at(overworld, 80));
        server.portal(bob, at(nether, 10));
        track("Bob", 1);
        assertEquals(at(overworld, 80), alice.getCompassTarget());
        assertEquals(asList("Bob is in the nether", "You took this portal to Bob", "Bob went through this portal"),
                alice.getActionBars());
    }

    @Test
    public void netherTrackerSetsUntrackedLodestoneOnEachCompass() throws Exception {
        alice.teleport(at(nether, 0));
        track("Bob", 1);
        bob.teleport(at(nether, 5));
        track("Bob", 1);
        assertEquals(at(nether, 5), compass().getLodestone());
        assertFalse(compass().isLodestoneTracked());
        bob.teleport(at(nether, 10));
        server.portal(bob, at(overworld, 80));
        track("Bob", 1);
        assertEquals(at(nether, 10), compass().getLodestone());
        alice.teleport(at(overworld, 0));
        track("Bob", 1);
        assertNull(compass().getLodestone());
        assertEquals("Bob is in the overworld", alice.getActionBars().get(0));
    }

    @Test
    public void trackingEndsWithoutCompassOrWhenPlayerLeaves() {
        alice.getInventory().setItem(40, null);
        track("Bob", 1);
        // Without a compass the target is put back to the world spawn.
        assertEquals(overworld.getSpawnLocation(), alice.getCompassTarget());
        alice.getInventory().setItem(0, new ItemStack(Material.COMPASS));
        server.getScheduler().tick(200);
        track("Bob", 0);
        bob.kickPlayer("left");
        server.getScheduler().tick(20);
        // Only the two stop messages are expected, one for the missing compass and one for Bob
        // going offline.
        assertEquals(asList("No compass, tracking stopped", "The player left, tracking stopped"), alice.getActionBars());
    }

    @Test
    public void messagesAndCountdownComeFromDataFolder() throws Exception {
        Files.write(new File(dataFolder, "config.yml").toPath(), "countdown: 2\nmessages: {tracking: On %PLAYER%}".getBytes());
        start();
        track("Bob", 3);
        // With countdown 2, three seconds of tracking give the message twice, and %PLAYER% in the
        // custom text becomes Bob.
        assertEquals(asList("On Bob", "On Bob"), alice.getActionBars());
    }
}
