// Stand-in for Skript's syntax element: what a matched statement is set up with.
package ch.njol.skript.lang;

import ch.njol.util.Kleenean;

import org.bukkit.event.Event;

public interface SyntaxElement {
    boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult);

    String toString(Event event, boolean debug);
}
