/*
 * Sends operators the plugin version from Main.getVersion when they join, and sends other players
 * nothing.
 */
package de.ralvevia.elytra.listener;

import de.ralvevia.elytra.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private Main plugin;

    public JoinListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler

    public void OnJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        if(p.isOp()) {
            p.sendMessage(Main.prefix + ChatColor.AQUA + "Das Plugin läuft derzeit auf der Version " + ChatColor.LIGHT_PURPLE + Main.getVersion());
        }

    }
}
