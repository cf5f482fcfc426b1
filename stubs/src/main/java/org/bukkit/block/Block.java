// Stand-in for the Bukkit API, not the real one.
// In the flat world a block's type depends on its height alone.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final int y;

    public Block(int y) {
        this.y = y;
    }

    public Block getRelative(BlockFace face) {
        return new Block(y + face.getModY());
    }

    public Material getType() {
        return y < World.GROUND ? Material.STONE : Material.AIR;
    }
}
