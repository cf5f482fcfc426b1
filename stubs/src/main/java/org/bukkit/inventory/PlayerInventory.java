// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
    private final List<ItemStack> contents = new ArrayList<>();
    private ItemStack chestplate;

    public ItemStack getChestplate() {
        return chestplate == null || chestplate.getType() == Material.AIR ? null : chestplate;
    }

    public void setChestplate(ItemStack item) {
        chestplate = item;
    }

    /** Each stack takes one of the 36 slots; one that does not fit is handed back. */
    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        HashMap<Integer, ItemStack> rest = new HashMap<>();
        if (contents.size() < 36) {
            contents.add(item);
        } else {
            rest.put(0, item);
        }
        return rest;
    }

    /** Takes every stack equal to the item out of the inventory; the armour slot is not part of it. */
    public void remove(ItemStack item) {
        contents.removeIf(item::equals);
    }

    @Override
    public String toString() {
        return "chest " + getChestplate() + ", inventory " + contents;
    }
}
