// Stand-in for Bukkit's JavaPlugin: the description, data folder and instance of a loaded plugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<>();
    private PluginDescriptionFile description;
    private File dataFolder;

    /** The loaded instance of a plugin's main class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(loaded.get(type));
    }

    /** Called by the server once it has created the plugin's main class. */
    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        loaded.put(getClass(), this);
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }
}
