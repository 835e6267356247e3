// Stand-in for the Nullable annotation that the server bundles.
package org.bukkit.craftbukkit.libs.jline.internal;

public @interface Nullable {
}
