// Stand-in for Skript's registration of addons and of their effects and conditions.
package ch.njol.skript;

import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.SkriptParser;

import org.bukkit.plugin.java.JavaPlugin;

public final class Skript {
    public static final String SKRIPT_PREFIX = "[Skript]";

    private Skript() {
    }

    public static SkriptAddon registerAddon(JavaPlugin plugin) {
        return new SkriptAddon(plugin);
    }

    /**
     * Unlike Skript, which rejects late registration, this stub accepts it any time.
     */
    public static void registerEffect(Class<? extends Effect> effect, String... patterns) {
        SkriptParser.register(effect, patterns);
    }

    public static void registerCondition(Class<? extends Condition> condition, String... patterns) {
        SkriptParser.register(condition, patterns);
    }
}
