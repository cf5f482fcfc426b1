// Stand-in for the Bukkit API, not the real one.
// The world is flat: spawn at 0 64 0, stone below y 64, air above.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

public class World {
    public static final int GROUND = 64;
    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    /**
     * Prints instead of spawning an item, unlike Bukkit.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        out.println("dropped " + item + " at " + location);
    }

    public Location getSpawnLocation() {
        return new Location(0, GROUND, 0);
    }
}
