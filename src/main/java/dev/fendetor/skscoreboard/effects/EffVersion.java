/*
 * Registers a Skript effect with no arguments that prints the plugin's version from its
 * description file to the server console. init always accepts the pattern. toString reports the
 * same version, and reformat only translates & colour codes for the message.
 */
package dev.fendetor.skscoreboard.effects;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import dev.fendetor.skscoreboard.SkScoreboard;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

public class EffVersion extends Effect {

    static {

        Bukkit.getConsoleSender().sendMessage("[SkScoreboard] plugin version effect registered");

        Skript.registerEffect(EffVersion.class,
                "sk[score]board version");
    }

    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parser) {
        return true;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        // The debug text reads the version at call time rather than storing it in init.
        return "version: " + JavaPlugin.getPlugin(SkScoreboard.class).getDescription().getVersion();
    }

    @Override
    protected void execute(Event event) {
        // The message goes to the console, not to the player or script that ran the effect.
        Bukkit.getConsoleSender().sendMessage(reformat("&e[SkScoreboard] &bMy version is: &a" + JavaPlugin.getPlugin(SkScoreboard.class).getDescription().getVersion()));
    }

    public String reformat(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }

}
