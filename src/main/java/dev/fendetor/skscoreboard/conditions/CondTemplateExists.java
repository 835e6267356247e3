/*
 * Skript condition that is true when a template section is present in the config, or when it is
 * absent if the negative form is used. Its static block registers the pattern once the addon loads
 * the conditions package.
 */
package dev.fendetor.skscoreboard.conditions;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import dev.fendetor.skscoreboard.Files.loader;
import dev.fendetor.skscoreboard.SkScoreboard;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

public class CondTemplateExists extends Condition{
    Expression<String> tempname;
    public loader lder;
    static {
        Bukkit.getConsoleSender().sendMessage("[SkScoreboard] plugin template exist condition registered");
        Skript.registerCondition(CondTemplateExists.class,"[skboard]template %string% (1¦does|2¦does(n't| not)) exist");
    }
    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parser) {
        tempname = (Expression<String>) expressions[0];
        // Mark 1 is the plain does form and mark 2 the negative one, so does sets negated; check
        // inverts again, and the two flips cancel.
        setNegated(parser.mark == 1);
        return true;
    }
    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "Template " + tempname.toString(event, debug) + " does exist.";
    }
    @Override
    public boolean check(Event event) {
        // A new loader is built on every check. For template x does exist, a found template
        // returns isNegated(), which is true, and a missing one returns false; the doesn't form
        // gives the opposite.
        lder = new loader(JavaPlugin.getPlugin(SkScoreboard.class));
        return lder.find(tempname.getSingle(event)) ? isNegated() : !isNegated();
    }
}
