// Stand-in for Skript's Condition: a statement that checks something, in a plain or negated form.
package ch.njol.skript.lang;

import org.bukkit.event.Event;

public abstract class Condition implements SyntaxElement {
    private boolean negated;

    public abstract boolean check(Event event);

    protected final void setNegated(boolean invert) {
        negated = invert;
    }

    public final boolean isNegated() {
        return negated;
    }
}
