// Stand-in for the Spigot API, not served here.
package org.bukkit;

public enum Material { COMPASS }
