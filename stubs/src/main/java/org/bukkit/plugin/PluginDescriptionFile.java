// Stand-in for Bukkit's plugin description: name, main class and version read from plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;

    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yml = new Yaml().load(stream);
        // A missing key becomes the string "null" in this stub, whereas Bukkit throws
        // InvalidDescriptionException.
        name = String.valueOf(yml.get("name"));
        main = String.valueOf(yml.get("main"));
        version = String.valueOf(yml.get("version"));
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }
}
