// Stand-in for Bukkit's Server: the online players, plugins, console and scoreboards of one run.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Logger logger = Logger.getLogger("Server");

    /** The players that are online; the server adds the ones that join. */
    public List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    /** The default of a server's max-players setting. */
    public int getMaxPlayers() {
        return 20;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    public Logger getLogger() {
        return logger;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
