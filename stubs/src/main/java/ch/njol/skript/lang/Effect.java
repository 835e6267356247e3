// Stand-in for Skript's Effect: a statement that does something when the script reaches it.
package ch.njol.skript.lang;

import org.bukkit.event.Event;

public abstract class Effect implements SyntaxElement {
    protected abstract void execute(Event event);

    public final void run(Event event) {
        execute(event);
    }
}
