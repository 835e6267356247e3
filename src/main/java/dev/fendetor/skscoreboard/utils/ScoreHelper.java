package dev.fendetor.skscoreboard.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player's own scoreboard with one objective on the sidebar. Each slot shows one text as the
 * entry with that score, so two slots can't show the same text.
 */
public class ScoreHelper {
    private static final Map<UUID, ScoreHelper> players = new HashMap<>();

    private final Scoreboard scoreboard;
    private final Objective sidebar;
    private final Map<Integer, String> slots = new HashMap<>();

    private ScoreHelper(Player player) {
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        sidebar = scoreboard.registerNewObjective("sidebar", "dummy");
        sidebar.setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(scoreboard);
    }

    /** Gives the player a new scoreboard and remembers it under that player. */
    public static ScoreHelper createScore(Player player) {
        ScoreHelper helper = new ScoreHelper(player);
        players.put(player.getUniqueId(), helper);
        return helper;
    }

    public static boolean hasScore(Player player) {
        return players.containsKey(player.getUniqueId());
    }

    public static ScoreHelper getByPlayer(Player player) {
        return players.get(player.getUniqueId());
    }

    /** Forgets the player's board; the scoreboard itself stays the player's. */
    public static ScoreHelper removeScore(Player player) {
        return players.remove(player.getUniqueId());
    }

    public void setTitle(String title) {
        sidebar.setDisplayName(reformat(title));
    }

    /** Shows the text as the entry with score slot, in place of the text the slot held before. */
    public void setSlot(int slot, String text) {
        String entry = reformat(text);
        String old = slots.put(slot, entry);
        if (old != null && !old.equals(entry)) {
            scoreboard.resetScores(old);
        }
        sidebar.getScore(entry).setScore(slot);
    }

    private String reformat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }
}
