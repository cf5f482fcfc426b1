// Stand-in for the Bukkit API, not the real one.
// The world is flat: spawn at 0 64 0, stone below y 64, air above.
package org.bukkit;

public class World {
    public static final int GROUND = 64;

    public Location getSpawnLocation() {
        return new Location(0, GROUND, 0);
    }
}
