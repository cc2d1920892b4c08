// Spigot API and server stand-in (not served here).
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private Map<?, ?> commands;
    private JavaPlugin plugin;

    public void load(File dataFolder) throws Exception {
        Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<?, ?>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, dataFolder);
        plugin.onEnable();
    }

    public Player join(String name, Location location) {
        Player player = new Player(name, location);
        players.put(name, player);
        return player;
    }

    public void portal(Player player, Location to) throws Exception {
        pluginManager.callEvent(new PlayerPortalEvent(player, player.getLocation(), to));
        player.teleport(to);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // A false result just returns false here; Spigot would also send the usage from
        // plugin.yml.
        return commands.containsKey(words[0])
                && plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player getPlayerExact(String name) {
        // Names match case-sensitively here, while Bukkit's getPlayerExact ignores case.
        Player player = players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
