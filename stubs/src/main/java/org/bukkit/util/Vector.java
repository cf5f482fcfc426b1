// Stand-in for the Bukkit API, not the real one.
package org.bukkit.util;

public class Vector {
    private final double x;
    private double y;
    private final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    /**
     * Joins x, y and z with spaces in this stub, whereas Bukkit's Vector joins them with commas.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
