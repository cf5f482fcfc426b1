// Stand-in host, not a Minecraft server: it loads one plugin jar, enables it and plays a flat world
// to it from console lines (join, cmd, move, wear, give, tick, info, or a console command).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private record Task(long due, Runnable runnable) {
    }

    private final PrintStream out;
    private final World world;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final CommandSender console;
    private long tick;

    public StandInServer(PrintStream out) {
        this.out = out;
        world = new World(out);
        console = message -> out.println(ChatColor.stripColor(message));
        Bukkit.setServer(this);
    }

    /** Usage: java -jar stubs.jar PLUGIN.jar, then console lines on standard input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }

    /** Loads the plugin that the loader's plugin.yml names, registers its commands and enables it. */
    public void enable(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (String name : description.getCommands().keySet()) {
            commands.put(name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        out.println(description.getMain() + " enabled");
    }

    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "" -> {
            }
            case "join" -> {
                boolean op = words.length > 2 && words[2].equals("op");
                player = new Player(words[1], world, op, Arrays.asList(words).subList(op ? 3 : 2, words.length), out);
                players.put(words[1], player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "cmd" -> dispatch(player, Arrays.copyOfRange(words, 2, words.length));
            case "move" -> {
                player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                pluginManager.callEvent(new PlayerMoveEvent(player));
            }
            case "wear" -> player.getInventory().setChestplate(new ItemStack(Material.valueOf(words[2])));
            case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
            case "tick" -> advance(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "info" -> out.println(words[1] + ": location " + player.getLocation() + ", velocity " + player.getVelocity() + ", " + player.getInventory());
            default -> dispatch(console, words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            out.println("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** Runs each task whose delay has passed, tick by tick. */
    private void advance(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick++;
            for (Task task : List.copyOf(tasks)) {
                if (task.due() <= tick) {
                    tasks.remove(task);
                    task.runnable().run();
                }
            }
        }
    }

    /**
     * Tasks run only when a tick line advances the clock, not as time passes on a Bukkit server.
     */
    public void runTaskLater(Runnable runnable, long delay) {
        tasks.add(new Task(tick + delay, runnable));
    }

    /**
     * Exact, case-sensitive names only; Bukkit's getPlayer also matches names case-insensitively
     * and by prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
