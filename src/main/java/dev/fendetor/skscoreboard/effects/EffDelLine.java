/*
 * Registers a Skript effect, accepting either "delete" or "remove", that removes one line from a
 * named template through the loader. init binds the line as index 0 and the template as index 1.
 * Each execute returns silently when either value is missing. It then asks a new loader to drop
 * the line and logs the removal.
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

public class EffDelLine extends Effect {

    public loader lder;

    public PlaceholdersUtil putils;

    public ScoreHelper scoreboard;

    static {

        Bukkit.getConsoleSender().sendMessage("[SkScoreboard] remove line from template effect registered");
        Skript.registerEffect(EffDelLine.class,
                "(delete|remove) [skboard]line %string% from [skboard]template named %string%");

    }
    private Expression<String> template;
    private Expression<String> line;

    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parser) {
        template = (Expression<String>)expressions[1];
        // Index order follows the pattern: the line placeholder appears before the template name.
        line = (Expression<String>)expressions[0];
        return true;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "remove line " + line.toString(event,debug) + " from template named " + template.toString(event,debug);
    }

    @Override
    protected void execute(Event event) {
        if(template == null) return;
        if(template.getSingle(event) == null) return;
        if(line == null) return;
        if(line.getSingle(event) == null) return;
        lder = new loader(JavaPlugin.getPlugin(SkScoreboard.class));
        // The line is converted from § to & just as the add-line effect converts before storing,
        // so the text passed has the same form as a stored line.
        lder.delTemplateLine(template.getSingle(event),line.getSingle(event).replace("§","&"));
        // The log prints the line as evaluated, before the § conversion.
        Bukkit.getConsoleSender().sendMessage(reformat("&e[SkScoreboard] &fLine " + line.getSingle(event)+ "&f removed from template named " + template.getSingle(event) + "&f correctly."));
    }

    public String reformat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }
}
