/*
 * Runs as the plugin entry point. The constructor loads the YAML file before Bukkit calls
 * onEnable. onEnable writes default Distance and Bounce values into that file, then registers the
 * elytra command executor and two listeners. The command executor and the join listener receive
 * this instance so they can read the shared configuration through getYamlConfiguration.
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



    private File file;
    private YamlConfiguration yamlConfiguration;

    public static String prefix = "§8| §dEinweg Elytra §8» ";
    public static double version = 1.0;

    public static Main instance;

    public Main() {
        // The relative path resolves against the server process's working directory.
        file = new File("plugins/Elytra/config.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);
    }



    PluginDescriptionFile pd;
    PluginManager pm;



    public void onEnable() {
        // getInt yields 0 for a missing key, so both an absent key and an explicit 0 become 10.
        // Saving here puts the key into the file on first start.
        if(yamlConfiguration.getInt("Config.Distance") == 0) {
           yamlConfiguration.set("Config.Distance", 10);
           try {
               yamlConfiguration.save(file);
           } catch (IOException e) {
               e.printStackTrace();
           }
        }

        // The same rule applies here: a missing or zero Bounce becomes 3.
        if(yamlConfiguration.getInt("Config.Bounce") == 0) {
            yamlConfiguration.set("Config.Bounce", 3);
            try {
                yamlConfiguration.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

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

    /**
     * Returns the object loaded in the constructor, so values set in onEnable are visible without
     * reloading the file.
     */
    public YamlConfiguration getYamlConfiguration() {
        return yamlConfiguration;
    }
}
