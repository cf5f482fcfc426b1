// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum ChatColor {
    /**
     * Only two of Bukkit's colours.
     */
    AQUA('b'), LIGHT_PURPLE('d');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("§.", "");
    }
}
