/*
 * Registers a Skript effect that clears the board of one or more players. init binds the player
 * expression. For each evaluated player, execute first calls ScoreHelper.removeScore, then logs,
 * then clears the sidebar slot of whatever scoreboard the player currently holds. An expression
 * that yields no players does nothing.
 */
package dev.fendetor.skscoreboard.effects;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import dev.fendetor.skscoreboard.Files.loader;
import dev.fendetor.skscoreboard.utils.PlaceholdersUtil;
import dev.fendetor.skscoreboard.utils.ScoreHelper;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.scoreboard.DisplaySlot;

public class EffDelScore extends Effect {

    public loader lder;

    public PlaceholdersUtil putils;

    public ScoreHelper scoreboard;

    static {

        Bukkit.getConsoleSender().sendMessage("[SkScoreboard] clear player board effect registered");

        Skript.registerEffect(EffDelScore.class,
                "skscoreboard clear [score]board of %players%");

    }

    private Expression<Player> player;

    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parser) {
        player = (Expression<Player>) expressions[0];
        return true;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "Delete Scoreboard of: " + player.toString(event, debug);
    }

    @Override
    protected void execute(Event event) {
        // The check only guards an unbound expression; an empty player list passes and the loop
        // simply runs zero times.
        if(player == null) {
            Bukkit.getConsoleSender().sendMessage(Skript.SKRIPT_PREFIX + reformat(" &a[SkScoreboard] &fHey bro, you need a &aPlayer &ffor this action. &cDeleteScoreboard-Action"));
            return;
        }
        for(Player p : player.getAll(event)) {
            ScoreHelper.removeScore(p);
            Bukkit.getConsoleSender().sendMessage(reformat("&e[SkScoreboard] &fRemoved scoreboard of " + p.getName()));
            // Clearing the slot after removeScore empties the sidebar display of the scoreboard
            // the player holds at that point.
            p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
        }
    }

    public String reformat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }

}
