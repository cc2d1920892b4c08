// Spigot API stand-in (not served here).
package org.bukkit.command;

/**
 * Declares nothing here; Bukkit's CommandSender has sendMessage and permission methods.
 */
public interface CommandSender {
}
