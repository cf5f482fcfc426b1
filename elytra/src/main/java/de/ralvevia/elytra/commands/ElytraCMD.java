/*
 * Handles /elytra for players. If the optional permission check passes and the player is within
 * Config.Distance blocks of the world spawn, it launches them upward by Config.Bounce. One second
 * later it puts a named "Einweg Elytra" into the chestplate slot and moves any chestplate worn at
 * launch into the inventory. ElytraListener later takes the elytra away once the player stands on
 * a block. The settings are read from the plugin's configuration on every call.
 */
package de.ralvevia.elytra.commands;

import de.ralvevia.elytra.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ElytraCMD implements CommandExecutor {
    private Main plugin;
    public ElytraCMD(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get false, which Bukkit answers with the command's
        // usage message.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player) sender;
        // The current velocity is kept so that only its vertical part is replaced below, which
        // preserves horizontal motion.
        Vector vel = p.getVelocity();
        if(sender instanceof Player) {
            // Any argument makes the command do nothing and return false.
            if (args.length == 0) {

                String permissionEnable = plugin.getYamlConfiguration().getString("Config.Permission.Enable");

                // The permission node is checked only when the setting is exactly the string
                // "true". Any other value, including null, skips the check.
                if ("true".equals(permissionEnable)) {
                    String permissionName = plugin.getYamlConfiguration().getString("Config.Permission.Name");

                    if(!p.hasPermission(permissionName)) {
                        p.sendMessage(Main.prefix +ChatColor.AQUA+ " Dafür hast du keine "+ChatColor.LIGHT_PURPLE + " Rechte!");
                        return false;
                    }
                }

                Location playerloc = p.getLocation();
                Location worldspawn = p.getWorld().getSpawnLocation();
                double distance = playerloc.distance(worldspawn);

                int maxDistance = plugin.getYamlConfiguration().getInt("Config.Distance");

                if (distance < maxDistance) {
                    ItemStack itemStack = new ItemStack(Material.ELYTRA);

                    ItemMeta itemMeta = itemStack.getItemMeta();
                    itemMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Einweg Elytra");
                    // Unbreaking level 10 is above the vanilla maximum. The true flag allows that
                    // by ignoring level restrictions.
                    itemMeta.addEnchant(Enchantment.DURABILITY, 10, true);
                    itemStack.setType(Material.ELYTRA);
                    itemStack.setItemMeta(itemMeta);
                    // Captured now, before the delay, so the piece worn at launch is the one
                    // handed back.
                    ItemStack brustplatte = p.getInventory().getChestplate();
                    int bounce = plugin.getYamlConfiguration().getInt("Config.Bounce");
                    // The Y velocity is set straight to Config.Bounce, for example 3 upward with
                    // the default.
                    vel.setY(bounce);
                    p.setVelocity(vel);

                    // Equip the elytra one second after the launch
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            p.sendMessage(Main.prefix + ChatColor.AQUA+ "Du hast eine " +ChatColor.LIGHT_PURPLE +"Einweg Elytra"+ChatColor.AQUA+ " ins Inventar bekommen!");
                            p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_BURP, 3, 5);
                            p.getInventory().setChestplate(itemStack);

                            if (brustplatte != null) {
                                // addItem returns the stacks that did not fit, and each one is
                                // dropped at the player's location, so a full inventory loses
                                // nothing.
                                p.getInventory().addItem(brustplatte).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
                            }
                            p.getInventory().remove(itemStack);
                        }
                    }.runTaskLater(plugin, 20L);
                    return true;

                } else {
                    // Out of range falls through to the final return false.
                    p.sendMessage(Main.prefix + ChatColor.AQUA +"Du bist zuweit vom "+ChatColor.LIGHT_PURPLE +"Spawn "+ChatColor.AQUA+" weg!");
                }
            }
        }
        return false;
    }
}
