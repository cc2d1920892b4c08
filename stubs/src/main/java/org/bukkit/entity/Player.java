// Spigot API stand-in (not served here).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> actionBars = new ArrayList<>();
    private boolean online = true;
    private Location location, compassTarget;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public Player spigot() {
        return this;
    }

    public void sendMessage(ChatMessageType type, BaseComponent... components) {
        // Only action-bar texts are recorded; other message types are dropped, unlike Spigot.
        if (type == ChatMessageType.ACTION_BAR) actionBars.add(BaseComponent.toPlainText(components));
    }

    public List<String> getActionBars() {
        return actionBars;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean isOnline() {
        return online;
    }

    public void kickPlayer(String message) {
        // Only flags the player offline and ignores the message; Bukkit disconnects them showing
        // it.
        online = false;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public Location getCompassTarget() {
        return compassTarget;
    }

    public void setCompassTarget(Location location) {
        compassTarget = location;
    }
}
