/*
 * Plugin entry point that wires the config, the template store and the Skript addon together on
 * enable. Settings is created before the loader because the loader reaches the config through the
 * confg field. Loading the effects and conditions packages runs their static blocks, which
 * register the Skript syntax. Templates are seeded last through initConfigurations.
 */
package dev.fendetor.skscoreboard;

import ch.njol.skript.Skript;
import ch.njol.skript.SkriptAddon;

import dev.fendetor.skscoreboard.Files.Settings;
import dev.fendetor.skscoreboard.Files.loader;
import dev.fendetor.skscoreboard.utils.PlaceholdersUtil;

import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class SkScoreboard extends JavaPlugin implements Listener {
    SkScoreboard instance;
    public Settings confg;
    public loader loaderm;

    public PlaceholdersUtil putils;
    SkriptAddon addon;
    @Override
    public void onEnable() {
        instance = this;
        confg = new Settings(this);
        Bukkit.getPluginManager().registerEvents(this, this);
        loaderm = new loader(this);
        addon = Skript.registerAddon(this);
        try {
            // An IOException skips any package not yet loaded and the success message, but
            // enabling goes on and the configuration is still set up.
            addon.loadClasses("dev.fendetor.skscoreboard", "effects");
            addon.loadClasses("dev.fendetor.skscoreboard", "conditions");
            Bukkit.getLogger().log(Level.INFO, "[SkScoreBoard] Effects loaded correctly.");
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "[SkScoreBoard] Can't load Expressions, Effects from Plugin Base: " + e.toString());
        }
        Bukkit.getLogger().info("[SkScoreBoard] has been enabled!");
        if(hasPAPI()){
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[SkScoreboard] " + ChatColor.WHITE + "PlaceholdersAPI Hooked!");
        }
        initConfigurations();
    }
    /**
     * Checks only whether a plugin named PlaceholderAPI is loaded; here the result just picks a
     * console message.
     */
    public boolean hasPAPI(){
        return Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null;
    }
    public SkScoreboard getInstance(){
        return instance;
    }
    public void initConfigurations(){
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&e[SkScoreboard] &fStarting &aconfigurations&f..."));
        loaderm.run();
        Bukkit.getConsoleSender().sendMessage(reformat("&e[SkScoreboard] &fFiles loaded correctly."));
    }
    /**
     * Turns & colour codes into Minecraft's section-sign codes; loader uses it for its console
     * messages.
     */
    public String reformat(String message){
        return ChatColor.translateAlternateColorCodes('&',message);
    }

    public SkriptAddon getAddonInstance(){
        return addon;
    }
}
