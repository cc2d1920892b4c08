// Stand-in for the Spigot API, not served here.
package org.bukkit.event;

public interface Listener {
}
