// Spigot API stand-in (not served here).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.CompassMeta;

public class ItemStack {
    private final Material type;
    private CompassMeta meta = new CompassMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public CompassMeta getItemMeta() {
        // Returns the live meta, whereas Bukkit returns a copy.
        return meta;
    }

    public boolean setItemMeta(CompassMeta meta) {
        this.meta = meta;
        return true;
    }
}
