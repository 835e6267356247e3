// Stand-in for Bukkit's Event, the context a Skript statement runs in.
package org.bukkit.event;

public abstract class Event {
}
