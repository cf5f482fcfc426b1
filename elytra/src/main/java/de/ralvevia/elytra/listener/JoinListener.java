/*
 * Greets operators on join with the version from Main.getVersion, printed as a double such as
 * "1.0". Other players get no message.
 */
package de.ralvevia.elytra.listener;

import de.ralvevia.elytra.Main;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener  implements Listener {
    private  Main plugin;

    public JoinListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void OnJoin(PlayerJoinEvent e) throws IOException {
        Player p = e.getPlayer();
        if(p.isOp()) {
            p.sendMessage(Main.prefix + ChatColor.AQUA + "Das Plugin läuft derzeit auf der Version "+ChatColor.LIGHT_PURPLE+Main.getVersion());
        }
    }
}
