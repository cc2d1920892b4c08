/*
 * Sets the plugin up on enable: it writes a default config.yml if none exists, loads it into
 * Config and registers itself for portal events. A track command, sent by a player with one online
 * player's name, passes the plugin, that player and the sender to TrackedPlayer.create. Every
 * portal use is passed to Portal.create with the player's UUID and both ends. getConfig returns
 * Config, which is null until onEnable has run.
 */
package me.altelin.compasstracker;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    private Config config;

    @Override
    public void onEnable() {
        // Must come before new Config, which loads the file this creates.
        saveDefaultConfig();
        config = new Config(this);
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public Config getConfig() {
        return config;
    }

    // False makes the server show the usage.
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Zero or several arguments, or a name with no online player, leave player null and so
        // give the usage.
        Player player = args.length == 1 ? getServer().getPlayerExact(args[0]) : null;
        if (!(sender instanceof Player) || player == null) {
            return false;
        }

        TrackedPlayer.create(this, player, (Player) sender);
        return true;
    }

    @EventHandler
    public void onPortal(PlayerPortalEvent event) {
        Portal.create(event.getPlayer().getUniqueId(), event.getFrom(), event.getTo());
    }

    public void sendActionbar(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }
}
