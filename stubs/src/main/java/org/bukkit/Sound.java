// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_BURP, ITEM_ARMOR_EQUIP_ELYTRA
}
