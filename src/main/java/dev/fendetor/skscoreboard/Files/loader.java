/*
 * Stores scoreboard templates in the plugin's main config under templates.<name>.title and
 * templates.<name>.lines, with a date pattern under settings.dateFormat. run fills in missing
 * defaults at startup and saves them. The lookup methods read those keys, and the create,
 * add-line, delete-line and delete methods change them and save at once. Every key is built
 * through getCurrentTempName, which cleans the name Skript passes in. Lines can only be added once
 * createTemplate has written a title, because addTemplateLine gives up when the title is missing.
 */
package dev.fendetor.skscoreboard.Files;

import dev.fendetor.skscoreboard.SkScoreboard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class loader {
    /**
     * Static, so the instance passed to the latest constructor is shared by every loader; each
     * condition check builds a new loader and overwrites it with the same plugin.
     */
    private static SkScoreboard plugin;
    public loader(SkScoreboard instance){
        plugin = instance;
    }
    /**
     * Writes missing defaults into the config and saves once at the end. An exception from
     * getConfig is reported to the console and nothing is saved. The example template is added
     * only when there is no templates section at all, so existing templates are never replaced.
     */
    public void run(){
        FileConfiguration CONFIG;
        try{
            CONFIG = plugin.confg.getConfig();
        }catch (Exception e){
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fError while the plugin is checking your files. Check for missing quotes/spaces or contact developer."));
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fPrinting error code 0192."));
            return;
        }
        if (!CONFIG.contains("settings.dateFormat")) {
            CONFIG.set("settings.dateFormat", "dd/MM/yyyy");
        }
        if (!CONFIG.contains("templates")) {
            List<String> examplelist = new ArrayList<String>();
            examplelist.add("%empty%");
            examplelist.add("&fExample Board");
            examplelist.add("&fWith &aPAPI Support");
            examplelist.add("%empty%");
            examplelist.add("&a%server_online% player(s)");
            examplelist.add("&a%player_name%");
            examplelist.add("%empty%");
            examplelist.add("&eSkScoreboard");
            CONFIG.set("templates.example.lines",examplelist);
            CONFIG.set("templates.example.title","&e&lEXAMPLE TITLE");
        }
        plugin.confg.saveConfig();
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&e[SkScoreboard] &aTemplates System &floaded."));
    }
    /**
     * The key must not be null, since getCurrentTempName calls contains on it.
     */
    public boolean find(String key) {
        return plugin.confg.getConfig().contains("templates." + getCurrentTempName(key));
    }
    public boolean findTitle(String key) {return plugin.confg.getConfig().contains("templates." + getCurrentTempName(key) + ".title");}
    public boolean findLines(String key) {return plugin.confg.getConfig().contains("templates." + getCurrentTempName(key) + ".lines");}
    /**
     * Returns the list as stored in the config, or null when the lines key is missing; getTitle
     * likewise returns null for a missing title.
     */
    public List getLines(String key) {return plugin.confg.getConfig().getList("templates." + getCurrentTempName(key) + ".lines");}
    public String getTitle(String key) {return plugin.confg.getConfig().getString("templates." + getCurrentTempName(key) + ".title");}
    /**
     * Formats the current time with the pattern from settings.dateFormat, which run defaults to
     * day/month/four-digit year; a malformed pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException.
     */
    public String getDateFormat() {
        SimpleDateFormat sdf = new SimpleDateFormat(plugin.confg.getConfig().getString("settings.dateFormat"));
        return sdf.format(Calendar.getInstance().getTime());
    }
    public void addTemplateLine(String name,String line){
        String TemplateName = getCurrentTempName(name);

        // The 404Error marker from getCurrentTempName is logged and the call ends without touching
        // the config; a template really named 404Error is rejected the same way.
        if("404Error".equals(TemplateName)){
            plugin.getServer().getLogger().log(Level.INFO,"Unexpected bug with the create-template, this is a bug, the developer is fixing this bug, template-name has errors: " + name);
            return;
        }
        FileConfiguration CONFIG;
        try{
            CONFIG = plugin.confg.getConfig();
        }catch (Exception e){
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fError while the plugin is checking your files. Check for missing quotes/spaces or contact developer."));
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fPrinting error code 0192."));
            return;
        }
        // A template with no title is ignored silently, so createTemplate must run before any line
        // is added.
        if(!CONFIG.contains("templates." + TemplateName + ".title")){
            return;
        }
        if(!CONFIG.contains("templates." + TemplateName + ".lines")){
            List<String> linem = new ArrayList<String>();
            linem.add(line);
            CONFIG.set("templates." + TemplateName + ".lines", linem);
        }else{
            // The extended list is written back with set before saving; duplicates are kept, so
            // adding the same line twice shows it twice.
            List<String> lines = CONFIG.getStringList("templates." + TemplateName + ".lines");
            lines.add(line);
            CONFIG.set("templates." + TemplateName + ".lines", lines);
        }
        plugin.confg.saveConfig();
    }
    public void deleteTemplate(String template){
        String TemplateName = getCurrentTempName(template);

        if("404Error".equals(TemplateName)){
            plugin.getServer().getLogger().log(Level.INFO,"Unexpected bug with the create-template, this is a bug, the developer is fixing this bug, template-name has errors: " + template);
            return;
        }
        FileConfiguration CONFIG;
        try{
            CONFIG = plugin.confg.getConfig();
        }catch (Exception e){
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fError while the plugin is checking your files. Check for missing quotes/spaces or contact developer."));
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fPrinting error code 0192."));
            return;
        }
        // Existence is judged by the title key, the one createTemplate writes.
        if(!CONFIG.contains("templates." + TemplateName + ".title")) {
            Bukkit.getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &cTemplate "+TemplateName+"&c don't exists."));
            return;
        }
        // In Bukkit's configuration, setting a path to null removes it; the child keys are cleared
        // first, then the section itself.
        CONFIG.set("templates." + TemplateName + ".title", null);
        CONFIG.set("templates." + TemplateName + ".lines", null);
        CONFIG.set("templates." + TemplateName, null);
        plugin.confg.saveConfig();
    }
    public void delTemplateLine(String name,String line){
        String TemplateName = getCurrentTempName(name);
        if("404Error".equals(TemplateName)){
            plugin.getServer().getLogger().log(Level.INFO,"Unexpected bug with the create-template, this is a bug, the developer is fixing this bug, template-name has errors: " + name);
            return;
        }
        FileConfiguration CONFIG;
        try{
            CONFIG = plugin.confg.getConfig();
        }catch (Exception e){
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fError while the plugin is checking your files. Check for missing quotes/spaces or contact developer."));
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fPrinting error code 0192."));
            return;
        }
        if(!CONFIG.contains("templates." + TemplateName)) {
            return;
        }
        if(!CONFIG.contains("templates." + TemplateName + ".lines")){
            return;
        }
        // List.remove(Object) drops only the first equal line, so removing a from [a, b, a] leaves
        // [b, a]; an emptied list is still written back rather than the key being removed.
        List<String> lines = CONFIG.getStringList("templates." + TemplateName + ".lines");
        lines.remove(line);
        CONFIG.set("templates." + TemplateName + ".lines", lines);
        plugin.confg.saveConfig();
    }
    public void createTemplate(String name,String title){
        String TemplateName = getCurrentTempName(name);

        if("404Error".equals(TemplateName)){
            plugin.getServer().getLogger().log(Level.INFO,"Unexpected bug with the create-template, this is a bug, the developer is fixing this bug, template-name has errors: " + name);
            return;
        }
        FileConfiguration TEMPLATECONFIG;
        try{
            // Setting the title both creates a new template and renames the title of an existing
            // one; any lines stay as they are.
            TEMPLATECONFIG = plugin.confg.getConfig();
            TEMPLATECONFIG.set("templates." + TemplateName + ".title",title);
        }catch (Exception e){
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fError while the plugin is checking your files. Check for missing quotes/spaces or contact developer."));
            plugin.getServer().getConsoleSender().sendMessage(plugin.reformat("&e[SkScoreboard] &fPrinting error code 0192."));
            return;
        }
        plugin.confg.saveConfig();
    }
    /**
     * Turns a name from Skript into the key used under templates. A name containing the text the
     * 2nd argument becomes the marker 404Error, which the changing methods check for. Then every
     * double quote and percent sign is removed, so "lobby" becomes lobby and lob%by becomes lobby.
     * Any dot that remains adds a nesting level, because Bukkit uses dots as path separators.
     */
    public String getCurrentTempName(String name){
        String result = name;
        if (result.contains("the 2nd argument")) {
            result = "404Error";
        }
        result = result.replace(String.valueOf('"'), "");
        result = result.replace("%", "");
        return result;
    }
}
