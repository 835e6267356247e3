// Stand-in for the Bukkit server and for Skript's script loading: starts a server with the named
// players online, enables the plugin that plugin.yml names, runs a script's statements one by one
// and prints the players' sidebars.
package standin;

import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.SyntaxElement;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public final class StandInServer {
    private StandInServer() {
    }

    /** [--papi] SCRIPT [PLAYER...], with the server folder run/ under the current directory. */
    public static void main(String[] args) throws Exception {
        List<String> arguments = new ArrayList<>(List.of(args));
        boolean papi = arguments.remove("--papi");
        if (arguments.isEmpty()) {
            System.err.println("usage: [--papi] SCRIPT [PLAYER...]");
            System.exit(2);
        }
        start(new File("run"), papi, arguments.subList(1, arguments.size()).toArray(new String[0]));
        for (String line : Files.readAllLines(Paths.get(arguments.get(0)), StandardCharsets.UTF_8)) {
            try {
                if (!line.isBlank() && !line.trim().startsWith("#")) {
                    run(line);
                }
            } catch (RuntimeException e) {
                System.out.println("[Skript] " + line.trim() + " failed: " + e);
            }
        }
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            List<String> sidebar = sidebar(player);
            System.out.println(sidebar == null ? player.getName() + " has no sidebar" : player.getName() + "'s sidebar:");
            if (sidebar != null) {
                sidebar.forEach(line -> System.out.println("  " + line));
            }
        }
    }

    /** Starts a server in the folder with the players online, and enables PlaceholderAPI and the plugin. */
    public static void start(File folder, boolean papi, String... players) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        for (String name : players) {
            server.getOnlinePlayers().add(new Player(name));
        }
        File plugins = new File(folder, "plugins");
        if (papi) {
            enable(new JavaPlugin(), new PluginDescriptionFile(new ByteArrayInputStream("name: PlaceholderAPI".getBytes(StandardCharsets.UTF_8))), plugins);
        }
        ClassLoader classLoader = StandInServer.class.getClassLoader();
        try (InputStream yml = classLoader.getResourceAsStream("plugin.yml")) {
            PluginDescriptionFile description = new PluginDescriptionFile(yml);
            enable((JavaPlugin) classLoader.loadClass(description.getMain()).getConstructor().newInstance(), description, plugins);
        }
    }

    private static void enable(JavaPlugin plugin, PluginDescriptionFile description, File plugins) {
        plugin.init(description, new File(plugins, description.getName()));
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    /** Runs a statement as Skript does; a condition's result is printed and returned, else null. */
    public static Boolean run(String statement) throws ReflectiveOperationException {
        SyntaxElement element = SkriptParser.parse(statement);
        Event event = new Event() {
        };
        if (element == null) {
            System.out.println("[Skript] Can't understand this statement: " + statement.trim());
            return null;
        }
        if (element instanceof Condition) {
            boolean result = ((Condition) element).check(event);
            System.out.println(statement.trim() + " -> " + result);
            return result;
        }
        ((Effect) element).run(event);
        return null;
    }

    /** The sidebar's title, then its entries from the highest score down; null when there is none. */
    public static List<String> sidebar(Player player) {
        Scoreboard board = player.getScoreboard();
        Objective objective = board.getObjective(DisplaySlot.SIDEBAR);
        if (objective == null) {
            return null;
        }
        List<String> lines = new ArrayList<>(List.of(objective.getDisplayName()));
        board.getEntries().stream().sorted(Comparator.comparingInt(entry -> -objective.getScore(entry).getScore())).forEach(lines::add);
        return lines;
    }
}
