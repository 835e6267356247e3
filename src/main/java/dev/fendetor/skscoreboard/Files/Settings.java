package dev.fendetor.skscoreboard.Files;

import dev.fendetor.skscoreboard.SkScoreboard;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the plugin's config.yml in its data folder. The file is read on first use; a file that is
 * not valid YAML makes getConfig throw, so nothing is written over it.
 */
public class Settings {
    private final File file;
    private YamlConfiguration config;

    public Settings(SkScoreboard plugin) {
        plugin.getDataFolder().mkdirs();
        file = new File(plugin.getDataFolder(), "config.yml");
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            YamlConfiguration loaded = new YamlConfiguration();
            try {
                if (file.exists()) {
                    loaded.load(file);
                }
            } catch (IOException | InvalidConfigurationException e) {
                throw new IllegalStateException("Can't read " + file, e);
            }
            config = loaded;
        }
        return config;
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "[SkScoreBoard] Can't save " + file + ": " + e);
        }
    }
}
