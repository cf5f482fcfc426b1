/*
 * Handles the elytra command for players standing near their world's spawn. It compares the
 * distance against Config.Distance and pushes the player upward with Config.Bounce as vertical
 * speed. One second later it sends a message and plays a sound, puts a named elytra in the chest
 * slot and hands back the chestplate worn when the command ran. Non-players, extra arguments and
 * players too far away get false.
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

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) {
            return false;
        }

        Player p = ((Player) sender);

        // Only Y is overwritten later, so the player keeps their current horizontal momentum.
        Vector vel = p.getVelocity();
        if(sender instanceof Player) {
            if(args.length == 0) {
                Location playerloc = p.getLocation();
                Location worldspawn = p.getWorld().getSpawnLocation();

                double distance = playerloc.distance(worldspawn);

               int maxDistance = plugin.getYamlConfiguration().getInt("Config.Distance");

                // The comparison is strict: with Distance 10, a player 9.5 blocks away passes and
                // one exactly 10 blocks away does not.
                if(distance < maxDistance) {



                    ItemStack itemStack = new ItemStack(Material.ELYTRA);
                    ItemMeta itemMeta = itemStack.getItemMeta();

                    itemMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Einweg Elytra");
                    // The true flag ignores the level limit, allowing level 10.
                    itemMeta.addEnchant(Enchantment.DURABILITY, 10, true);

                    itemStack.setType(Material.ELYTRA);
                    itemStack.setItemMeta(itemMeta);



                    // The chestplate is read now, before the delay, so the piece worn when the
                    // command ran is the one returned.
                    ItemStack brustplatte = p.getInventory().getChestplate();





                    int bounce = plugin.getYamlConfiguration().getInt("Config.Bounce");

                    // With Bounce 3, the vertical velocity becomes 3 regardless of the previous Y.
                    vel.setY(bounce);
                    p.setVelocity(vel);
                    new BukkitRunnable() {

                        @Override
                        public void run() {
                        p.sendMessage(Main.prefix + ChatColor.AQUA + "Du hast eine " + ChatColor.LIGHT_PURPLE + "Einweg Elytra" + ChatColor.AQUA + " ins Inventar bekommen!");
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_BURP, 3, 5);

                        p.getInventory().setChestplate(itemStack);

                            if (brustplatte != null) {
                                // addItem returns the stacks that did not fit, and each is dropped
                                // at the player's location.
                                p.getInventory().addItem(brustplatte).values().forEach(rest -> p.getWorld().dropItemNaturally(p.getLocation(), rest));
                            }

                            p.getInventory().remove(itemStack);
                        }
                    }.runTaskLater(plugin, 20L);
                    // Returning true suppresses the usage message.
                    return true;




                } else {
                    p.sendMessage(Main.prefix + ChatColor.AQUA + "Du bist zuweit vom " + ChatColor.LIGHT_PURPLE + "Spawn " + ChatColor.AQUA + " weg!");
                }
            }
        }

        // Returning false makes Bukkit print the command's usage message.
        return false;
    }
}
