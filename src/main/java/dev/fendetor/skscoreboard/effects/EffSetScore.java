/*
 * Registers a Skript effect that builds a sidebar from a stored template for each listed player.
 * execute checks that both expressions are bound, then uses one loader for all players. For each
 * player whose template is found, it reads the lines, the date format and the title from the
 * loader. It then creates a ScoreHelper board with a temporary title and a loading slot. If
 * ScoreHelper.hasScore then reports a board, the real title and template lines are written with
 * placeholder substitution, with or without PlaceholderAPI depending on hasPAPI.
 */
package dev.fendetor.skscoreboard.effects;

import ch.njol.skript.Skript;
import ch.njol.skript.doc.Description;
import ch.njol.skript.doc.Examples;
import ch.njol.skript.doc.Name;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import dev.fendetor.skscoreboard.Files.loader;
import dev.fendetor.skscoreboard.SkScoreboard;
import dev.fendetor.skscoreboard.utils.PlaceholdersUtil;
import dev.fendetor.skscoreboard.utils.ScoreHelper;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

@Name("Set Scoreboard of player")
@Description("Set the scoreboard of a player from template")
@Examples({"skboard set board with template \"example\" for player"})
public class EffSetScore extends Effect {

    public loader lder;

    public PlaceholdersUtil putils;

    static {


        Bukkit.getConsoleSender().sendMessage("[SkScoreboard] set player board template effect registered");


        Skript.registerEffect(EffSetScore.class,
                "sk[score]board set [score]board (with template|by template|from template) %string% (to|for) %players%");

    }

    private Expression<String> template;
    private Expression<Player> players;

    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parser) {
        template = (Expression<String>) expressions[0];
        players = (Expression<Player>) expressions[1];
        return true;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "Create Scoreboard with template " + this.template.toString(event, debug) + " to " + this.players.toString(event,debug);
    }

    @Override
    protected void execute(Event event) {
        if (this.template == null) {
            Bukkit.getConsoleSender().sendMessage(Skript.SKRIPT_PREFIX + reformat(" &a[SkScoreboard] &fHey bro, you need a &aTemplate &ffor this action."));
            return;
        }
        if (this.players == null) {
            Bukkit.getConsoleSender().sendMessage(Skript.SKRIPT_PREFIX + reformat(" &a[SkScoreboard] &fHey bro, you need a &aPlayer &ffor this action."));
            return;
        }
        this.lder = new loader(JavaPlugin.getPlugin(SkScoreboard.class));
        for (Player p : this.players.getAll(event)) {
            // The template value is re-evaluated for each player, so a missing value logs one "not
            // found" message per player.
            if (this.template == null || template.getSingle(event) == null) {
                Bukkit.getConsoleSender().sendMessage(Skript.SKRIPT_PREFIX + reformat(" &a[SkScoreboard] &fCan't create scoreboard to " + "&b" + p.getName() + " &fTemplate don't found."));
            } else if (lder.find(template.getSingle(event))) {
                List<String> getlines = lder.getLines(template.getSingle(event));
                String date = lder.getDateFormat();
                String title = lder.getTitle(template.getSingle(event));
                // The board is created before the title and lines are known; the lines below fill
                // it only when hasScore reports a board.
                ScoreHelper helper = ScoreHelper.createScore(p);
                if(JavaPlugin.getPlugin(SkScoreboard.class).hasPAPI()) {
                    title = PlaceholdersUtil.setPlaceholders(p,title);
                }
                Bukkit.getConsoleSender().sendMessage(reformat("&e[SkScoreboard] &fScoreboard Title: " + title));
                // The temporary title is the online player count in yellow; it is replaced by the
                // template title once hasScore succeeds.
                helper.setTitle("&e" + Bukkit.getOnlinePlayers().size());
                // Slot 1 holds a loading text until a template line overwrites it; a template with
                // no lines leaves this text in place.
                helper.setSlot(1, "&7Loading scoreboard");
                if (ScoreHelper.hasScore(p)) {
                    ScoreHelper b = ScoreHelper.getByPlayer(p);
                    b.setTitle(title);
                    // Slots are numbered from the line count downwards, so the first line gets the
                    // highest slot; with 3 lines the slots used are 3, 2 and 1.
                    int i = getlines.size();
                    // The blank filler grows by one space for every line processed, so no two
                    // %empty% lines render the same. For lines [%empty%, "a", %empty%], the first
                    // becomes one space and the third three spaces.
                    String emptyline = " ";
                    if(!JavaPlugin.getPlugin(SkScoreboard.class).hasPAPI()) {
                        for (String st : getlines) {
                            // & codes are translated before the tokens are replaced, so & inside
                            // the inserted values (counts, the date) is not turned into colour.
                            String nwst = this.reformat(st).replace("%online_players%", String.valueOf(Bukkit.getOnlinePlayers().size())).replace("%max_players%", String.valueOf(Bukkit.getMaxPlayers())).replace("%date%", date).replace("%empty%", emptyline);
                            b.setSlot(i, nwst);
                            emptyline = emptyline + " ";
                            --i;
                        }
                    } else {
                        for (String st : getlines) {
                            // PlaceholderAPI runs before reformat, so & codes returned by
                            // placeholders are translated as well.
                            st = PlaceholdersUtil.setPlaceholders(p, st);
                            String nwst = this.reformat(st).replace("%online_players%", String.valueOf(Bukkit.getOnlinePlayers().size())).replace("%max_players%", String.valueOf(Bukkit.getMaxPlayers())).replace("%date%", date).replace("%empty%", emptyline);
                            b.setSlot(i, nwst);
                            emptyline = emptyline + " ";
                            --i;
                        }
                    }
                }
            }
        }
    }

    public String reformat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }

}
