// Spigot API stand-in (not served here).
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] items = new ItemStack[41]; // 40 is the off hand

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public ItemStack[] getContents() {
        return items;
    }

    public int getSize() {
        return items.length;
    }
}
