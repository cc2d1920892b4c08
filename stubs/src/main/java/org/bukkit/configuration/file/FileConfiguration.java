// Stand-in for the Spigot API, not served here.
package org.bukkit.configuration.file;

public abstract class FileConfiguration {
}
