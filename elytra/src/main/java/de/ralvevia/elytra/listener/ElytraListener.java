/*
 * Removes the one-way elytra when its wearer lands. On every player move it rebuilds the named
 * elytra that ElytraCMD hands out. If the worn chestplate is an elytra with that display name and
 * the block under the player is not air, it clears the slot. Only type and display name are
 * matched, so any elytra renamed to the same coloured text is also taken.
 */
package de.ralvevia.elytra.listener;

import de.ralvevia.elytra.Main;
import de.ralvevia.elytra.commands.ElytraCMD;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ElytraListener implements Listener {

    private ElytraCMD elytraCMD;

    public ElytraListener() {

    }

    @EventHandler
    public void onElytra(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        // A fresh stack is built on every move event; the check below compares its name.
        ItemStack itemStack = new ItemStack(Material.ELYTRA);

        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Einweg Elytra");
        itemMeta.addEnchant(Enchantment.DURABILITY, 10, true);
        itemStack.setType(Material.ELYTRA);
        itemStack.setItemMeta(itemMeta);

        // Take the one-way elytra away once the player stands on a block again
        if (p.getInventory().getChestplate() != null && itemMeta.getDisplayName().equals(p.getInventory().getChestplate().getItemMeta().getDisplayName())&& p.getInventory().getChestplate().getType() == Material.ELYTRA) {
            // Only the block directly beneath the player's location is tested. Since the elytra is
            // equipped a second after launch, the player is normally airborne at that point and
            // keeps it until touching a non-air block.
            if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR) {
                // Putting AIR in the slot empties it, so the elytra is gone rather than returned
                // to the inventory.
                p.getInventory().setChestplate(new ItemStack(Material.AIR));
                p.playSound(p.getLocation(), Sound.ITEM_ARMOR_EQUIP_ELYTRA, 1, 1);
                p.sendMessage(Main.prefix + "§cDeine §eEinweg Elytra §cwurde dir nun wieder entzogen!");

            }
        }
    }
}
