// Stand-in for Skript's documentation annotation @Name.
package ch.njol.skript.doc;

public @interface Name {
    String value();
}
