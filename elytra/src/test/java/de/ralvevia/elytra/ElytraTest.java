/*
 * Exercises the plugin end to end by feeding console lines to StandInServer and comparing what it
 * prints and what it leaves in plugins/Elytra/config.yml. The config file is deleted before each
 * test, so a test that needs other settings writes the file before its first run call, which is
 * the call that enables the plugin. Later calls in the same test share the server's players,
 * inventories and pending tasks, and each call returns only the text printed by its own lines.
 */
package de.ralvevia.elytra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

public class ElytraTest {
    private static final Path CONFIG = Path.of("plugins/Elytra/config.yml");
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @Before
    public void deleteConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
    }

    /** Enables the plugin from its plugin.yml on first use, as the stand-in server does; returns what the lines print. */
    private String run(String... lines) throws Exception {
        if (server == null) {
            server = new StandInServer(new PrintStream(output, true, StandardCharsets.UTF_8));
            server.enable(getClass().getClassLoader());
        }
        // Clearing after enable also drops the line that enable prints, so even the first result
        // holds only the output of the given lines.
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void enableWritesTheDefaults() throws Exception {
        run();
        assertEquals("Config:\n  Distance: 10\n  Bounce: 3\n  Permission:\n    Enable: 'false'\n    Name: elytra.use\n", Files.readString(CONFIG));
        assertNotNull(Main.getInstance());
    }

    @Test
    public void permissionSwitchAsksForTheConfiguredPermission() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "Config:\n  Permission:\n    Enable: 'true'\n    Name: elytra.use\n");
        // Bob joins without permission words, so even after 20 ticks he is expected to have no
        // velocity and no chest item.
        String refused = run("join Bob", "cmd Bob elytra", "tick 20", "info Bob");
        assertTrue(refused.startsWith("[Bob] | Einweg Elytra »  Dafür hast du keine  Rechte!\n"));
        assertTrue(refused.endsWith("velocity 0.0 0.0 0.0, chest null, inventory []\n"));
        // The word after Ann's name becomes her permission; the file sets no Bounce, yet the
        // expected upward velocity 3.0 equals the default Bounce of 3.
        assertTrue(run("join Ann elytra.use", "cmd Ann elytra", "tick 20", "info Ann").endsWith("velocity 0.0 3.0 0.0, chest ELYTRA \"Einweg Elytra\" {DURABILITY=10}, inventory []\n"));
    }

    @Test
    public void configuredDistanceAndBounceAreKeptAndUsed() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "Config:\n  Distance: 30\n  Bounce: 5\n");
        // Alex is 20 blocks from spawn at 0 64 0, which is beyond the default Distance of 10 but
        // within the written 30; the y velocity matches the written Bounce.
        assertTrue(run("join Alex", "move Alex 20 64 0", "cmd Alex elytra", "info Alex").contains("velocity 0.0 5.0 0.0"));
        assertTrue(Files.readString(CONFIG).startsWith("Config:\n  Distance: 30\n  Bounce: 5\n"));
    }

    @Test
    public void elytraLaunchesThenEquipsAfterOneSecond() throws Exception {
        run("join Alex", "wear Alex DIAMOND_CHESTPLATE");
        // Only the y part should change: 1 0 2 becomes 1 3 2.
        server.getPlayer("Alex").setVelocity(new Vector(1, 0, 2));
        // After 19 ticks the plate is still worn; the 20th tick swaps it for the elytra.
        assertEquals("Alex: location 0.0 64.0 0.0, velocity 1.0 3.0 2.0, chest DIAMOND_CHESTPLATE, inventory []\n",
                run("cmd Alex elytra", "tick 19", "info Alex"));
        assertEquals("[Alex] | Einweg Elytra » Du hast eine Einweg Elytra ins Inventar bekommen!\n[Alex] sound ENTITY_PLAYER_BURP\n"
                + "Alex: location 0.0 64.0 0.0, velocity 1.0 3.0 2.0, chest ELYTRA \"Einweg Elytra\" {DURABILITY=10}, inventory [DIAMOND_CHESTPLATE]\n",
                run("tick", "info Alex"));
        assertTrue(run("cmd Alex elytra", "tick 20", "info Alex").endsWith("{DURABILITY=10}, inventory [DIAMOND_CHESTPLATE]\n"));
        run("join Bea", "wear Bea DIAMOND_CHESTPLATE");
        // 36 stones fill every inventory slot, so the displaced plate cannot be added and is
        // dropped at Bea's location.
        run(Collections.nCopies(36, "give Bea STONE").toArray(new String[0]));
        assertTrue(run("cmd Bea elytra", "tick 20").endsWith("dropped DIAMOND_CHESTPLATE at 0.0 64.0 0.0\n"));
    }

    @Test
    public void tooFarFromSpawnOrWithAnArgumentGivesNothing() throws Exception {
        // At x 10 the distance to spawn is exactly 10.0, the default Distance, and a refusal is
        // expected.
        String tooFar = run("join Alex", "move Alex 10 64 0", "cmd Alex elytra", "tick 20", "info Alex");
        assertTrue(tooFar.startsWith("[Alex] | Einweg Elytra » Du bist zuweit vom Spawn"));
        assertTrue(tooFar.endsWith("velocity 0.0 0.0 0.0, chest null, inventory []\n"));
        assertEquals("Alex: location 0.0 64.0 0.0, velocity 0.0 0.0 0.0, chest null, inventory []\n",
                run("move Alex 0 64 0", "cmd Alex elytra x", "tick 20", "info Alex"));
        // Sent from the console, the command is expected to print nothing.
        assertEquals("", run("elytra"));
    }

    @Test
    public void landingTakesOnlyTheOneWayElytra() throws Exception {
        run("join Alex", "cmd Alex elytra", "tick 20");
        assertTrue(run("move Alex 0 80 0", "info Alex").contains("chest ELYTRA \"Einweg Elytra\""));
        // In this flat world the block at y 63 is stone, so at y 64 the named elytra is expected
        // to be taken, with a sound and a message.
        assertEquals("[Alex] sound ITEM_ARMOR_EQUIP_ELYTRA\n[Alex] | Einweg Elytra » Deine Einweg Elytra wurde dir nun wieder entzogen!\n"
                + "Alex: location 0.0 64.0 0.0, velocity 0.0 3.0 0.0, chest null, inventory []\n", run("move Alex 0 64 0", "info Alex"));
        // A plain elytra and, below, one with another display name are both left in place.
        assertTrue(run("wear Alex ELYTRA", "move Alex 0 64 0", "info Alex").endsWith("chest ELYTRA, inventory []\n"));
        ItemStack own = new ItemStack(Material.ELYTRA);
        ItemMeta meta = own.getItemMeta();
        meta.setDisplayName("Flügel");
        own.setItemMeta(meta);
        server.getPlayer("Alex").getInventory().setChestplate(own);
        assertTrue(run("move Alex 0 64 0", "info Alex").endsWith("chest ELYTRA \"Flügel\", inventory []\n"));
    }

    @Test
    public void onlyOperatorsAreToldTheVersion() throws Exception {
        // The word op after the name makes the player an operator; only that join prints the
        // version.
        assertEquals("[Op] | Einweg Elytra » Das Plugin läuft derzeit auf der Version 1.0\n", run("join Op op"));
        assertEquals("", run("join Alex"));
    }
}
