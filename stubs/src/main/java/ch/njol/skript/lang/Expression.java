// Stand-in for Skript's Expression: the values a statement's %type% part stands for.
package ch.njol.skript.lang;

import org.bukkit.event.Event;

public class Expression<T> {
    private final String text;
    private final T[] values;

    public Expression(String text, T[] values) {
        this.text = text;
        this.values = values;
    }

    public T getSingle(Event event) {
        return values.length == 0 ? null : values[0];
    }

    public T[] getAll(Event event) {
        return values;
    }

    public String toString(Event event, boolean debug) {
        return text;
    }
}
