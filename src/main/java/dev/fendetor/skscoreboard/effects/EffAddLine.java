/*
 * Registers, when the class loads, a Skript effect that appends one line to a named scoreboard
 * template through the loader. Skript calls init once to bind the two string expressions in
 * pattern order. It then calls execute on each run. That step evaluates both values and returns
 * without a message if either is missing. It stores the line with § colour marks turned into &,
 * then logs the result to the console with & codes translated.
 */
package dev.fendetor.skscoreboard.effects;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import dev.fendetor.skscoreboard.Files.loader;
import dev.fendetor.skscoreboard.SkScoreboard;
import dev.fendetor.skscoreboard.utils.PlaceholdersUtil;
import dev.fendetor.skscoreboard.utils.ScoreHelper;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

public class EffAddLine extends Effect {

    public loader lder;

    public PlaceholdersUtil putils;

    public ScoreHelper scoreboard;

    static {

        Bukkit.getConsoleSender().sendMessage("[SkScoreboard] add line to template effect registered");
        Skript.registerEffect(EffAddLine.class,
                "add [skboard]line %string% to [skboard]template named %string%");

    }
    private Expression<String> template;
    private Expression<String> line;

    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parser) {
        // Placeholders are numbered in pattern order, so index 0 is the line and index 1 the
        // template name; swapping them would file text under the wrong template.
        template = (Expression<String>)expressions[1];
        line = (Expression<String>)expressions[0];
        return true;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "add line " + line.toString(event,debug) + " to template named " + template.toString(event,debug);
    }

    @Override
    protected void execute(Event event) {
        if(template == null) return;
        if(template.getSingle(event) == null) return;
        if(line == null) return;
        if(line.getSingle(event) == null) return;
        // A fresh loader is built on every run; the field keeps only the most recent one.
        lder = new loader(JavaPlugin.getPlugin(SkScoreboard.class));
        // Turning § into & stores the line in the & form that reformat translates, e.g. "§aHi" is
        // saved as "&aHi".
        lder.addTemplateLine(template.getSingle(event),line.getSingle(event).replace("§","&"));
        // %empty% is shown as [empty line] only in this log text; the stored line keeps the token
        // unchanged.
        Bukkit.getConsoleSender().sendMessage(reformat("&e[SkScoreboard] &fLine " + line.getSingle(event).replace("%empty%","[empty line]")+ "&f added to template named " + template.getSingle(event) + "&f correctly."));
    }

    public String reformat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }
}
