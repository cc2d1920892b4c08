// Stand-in for the Spigot API, not served here.
package org.bukkit.inventory.meta;

public interface ItemMeta {
}
