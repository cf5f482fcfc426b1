// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final double x;
    private final double y;
    private final double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distance(Location other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    /**
     * Only y chooses the block, unlike Bukkit, which uses all coordinates.
     */
    public Block getBlock() {
        return new Block((int) Math.floor(y));
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
