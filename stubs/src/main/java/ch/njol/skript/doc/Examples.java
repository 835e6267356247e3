// Stand-in for Skript's documentation annotation @Examples.
package ch.njol.skript.doc;

public @interface Examples {
    String[] value();
}
