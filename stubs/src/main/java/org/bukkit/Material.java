// Spigot API stand-in (not served here).
package org.bukkit;

/**
 * Only the compass exists here; Bukkit's Material lists every block and item.
 */
public enum Material { COMPASS }
