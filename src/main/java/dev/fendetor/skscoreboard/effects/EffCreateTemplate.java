/*
 * Registers a Skript effect that creates a named template with a title through the loader. Skript
 * binds the name and title expressions in init. Each execute evaluates both, returns silently if
 * either is missing, passes the title with § converted to &, and logs the creation.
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

public class EffCreateTemplate extends Effect {

    public loader lder;

    public PlaceholdersUtil putils;

    public ScoreHelper scoreboard;

    static {
        Bukkit.getConsoleSender().sendMessage("[SkScoreboard] create template effect registered");
        Skript.registerEffect(EffCreateTemplate.class,
                "create [skboard]template named %string% with title %string%");

    }
    private Expression<String> title;
    private Expression<String> template;

    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parser) {
        // Unlike the line effects, the template name comes first in this pattern, so it is index 0
        // and the title index 1.
        template = (Expression<String>)expressions[0];
        title = (Expression<String>)expressions[1];
        return true;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "create template named " + template.toString(event,debug) + " with title " + title.toString(event,debug);
    }

    @Override
    protected void execute(Event event) {
        if(template == null) return;
        if(template.getSingle(event) == null) return;
        if(title == null) return;
        if(title.getSingle(event) == null) return;
        lder = new loader(JavaPlugin.getPlugin(SkScoreboard.class));
        // Only the title gets the § to & conversion; the template name is passed exactly as
        // evaluated.
        lder.createTemplate(template.getSingle(event),title.getSingle(event).replace("§","&"));
        // The log shows the raw title, so any § or & codes in it are rendered as colours on the
        // console.
        Bukkit.getConsoleSender().sendMessage(reformat("&e[SkScoreboard] &fTemplate " + "&a" + template.getSingle(event) + " with title " + "&a" + title.getSingle(event) + "&f created correctly."));
    }

    public String reformat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }
}
