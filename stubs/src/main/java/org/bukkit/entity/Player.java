// Stand-in for the Bukkit API, not the real one.
// A player of the stand-in server: what it is told or hears is printed as "[NAME] ...".
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    private final World world;
    private final boolean op;
    private final Collection<String> permissions;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);

    public Player(String name, World world, boolean op, Collection<String> permissions, PrintStream out) {
        this.name = name;
        this.world = world;
        this.op = op;
        this.permissions = permissions;
        this.out = out;
        location = world.getSpawnLocation();
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    /**
     * Location, volume and pitch are ignored; only the sound name is printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("[" + name + "] sound " + sound);
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    /**
     * Returns the stored vector itself, so changing it changes the player's velocity; Bukkit
     * returns a new vector.
     */
    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
