package dev.fendetor.skscoreboard.utils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

/**
 * Fills PlaceholderAPI placeholders; only called when PlaceholderAPI is present.
 */
public class PlaceholdersUtil {
    public static String setPlaceholders(Player player, String text) {
        return PlaceholderAPI.setPlaceholders(player, text);
    }
}
