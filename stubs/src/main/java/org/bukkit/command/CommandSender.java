// Stand-in for the Spigot API, not served here.
package org.bukkit.command;

public interface CommandSender {
}
