// Stand-in for Skript's three-valued logic type; statements here are never delayed.
package ch.njol.util;

public enum Kleenean {
    FALSE
}
