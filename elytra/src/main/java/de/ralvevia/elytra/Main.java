/*
 * Bootstraps the plugin. On enable it stores itself in a static field, fills in any missing
 * defaults in plugins/Elytra/config.yml and writes the file back, then registers the elytra
 * command executor and the two event listeners. ElytraCMD reads its settings through
 * getYamlConfiguration, and the listeners use the static prefix and version. The defaults are
 * written before the command is registered, so the executor always sees them.
 */
package de.ralvevia.elytra;

import de.ralvevia.elytra.commands.ElytraCMD;
import de.ralvevia.elytra.listener.ElytraListener;
import de.ralvevia.elytra.listener.JoinListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * The path is relative to the server's working directory. The file is loaded when the plugin
     * object is constructed, before onEnable runs.
     */
    private File file = new File("plugins/Elytra/config.yml");
    private YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
    public static String prefix = "§8| §dEinweg Elytra §8» ";
    public static double version = 1.0;
    public static Main instance;
    PluginDescriptionFile pd;
    PluginManager pm;

    @Override
    public void onEnable() {
        // Set first, so getInstance returns this plugin for anything that runs during the rest of
        // enabling.
        instance = this;
        // getInt returns 0 for a missing key, so an explicit 0 in the file is also treated as
        // unset and replaced with 10.
        if (yamlConfiguration.getInt("Config.Distance") == 0) {
            yamlConfiguration.set("Config.Distance", 10);

            try {
                // Each default is saved right after it is set. A failed save only prints the stack
                // trace, and enabling goes on with the value held in memory.
                yamlConfiguration.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (yamlConfiguration.getInt("Config.Bounce") == 0) {
            yamlConfiguration.set("Config.Bounce", 3);

            try {
                yamlConfiguration.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The permission switch is stored as the string "false", not as a boolean. ElytraCMD turns
        // the check on only when it reads exactly "true".
        if (yamlConfiguration.getString("Config.Permission.Enable" ) == null) {
            yamlConfiguration.set("Config.Permission.Enable", "false");

            try {
                yamlConfiguration.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (yamlConfiguration.getString("Config.Permission.Name" ) == null) {
            yamlConfiguration.set("Config.Permission.Name", "elytra.use");

            try {
                yamlConfiguration.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The executor and JoinListener get this instance so they can read the configuration
        // loaded above.
        getCommand("elytra").setExecutor(new ElytraCMD(this));
        Bukkit.getPluginManager().registerEvents(new ElytraListener(), this);

        Bukkit.getPluginManager().registerEvents(new JoinListener(this), this);
    }

    public static double getVersion() {
        return version;
    }

    public static Main getInstance() {
        return instance;
    }

    public YamlConfiguration getYamlConfiguration() {
        return yamlConfiguration;
    }
}
