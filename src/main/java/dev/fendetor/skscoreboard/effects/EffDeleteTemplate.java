/*
 * Registers a Skript effect that deletes a named template through the loader. init binds the name
 * expression. Each execute returns silently when the name is missing. It then builds a new loader,
 * asks it to delete the template and logs the result.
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

public class EffDeleteTemplate extends Effect {

    public loader lder;

    public PlaceholdersUtil putils;

    public ScoreHelper scoreboard;

    static {

        Bukkit.getConsoleSender().sendMessage("[SkScoreboard] delete template effect registered");

        Skript.registerEffect(EffDeleteTemplate.class,
                "delete [skboard]template named %string%");

    }

    private Expression<String> template;

    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parser) {
        template = (Expression<String>) expressions[0];
        return true;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "delete template named " + template.toString(event, debug);
    }

    @Override
    protected void execute(Event event) {
        if(template == null) return;
        if(template.getSingle(event) == null) return;
        // The loader is recreated per run from the plugin instance; nothing from an earlier run is
        // reused.
        lder = new loader(JavaPlugin.getPlugin(SkScoreboard.class));
        lder.deleteTemplate(template.getSingle(event));
        // The name is logged as given, with & codes translated for the console.
        Bukkit.getConsoleSender().sendMessage(reformat("&e[SkScoreboard] &fTemplate " + "&a" + template.getSingle(event) + " &fremoved correctly."));
    }

    public String reformat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }

}
