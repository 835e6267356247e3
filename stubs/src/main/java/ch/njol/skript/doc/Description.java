// Stand-in for Skript's documentation annotation @Description.
package ch.njol.skript.doc;

public @interface Description {
    String value();
}
