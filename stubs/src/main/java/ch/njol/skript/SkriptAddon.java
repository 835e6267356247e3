// Stand-in for a Skript addon: loads the addon's syntax classes so that their static blocks run.
package ch.njol.skript;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.stream.Stream;

import org.bukkit.plugin.java.JavaPlugin;

public class SkriptAddon {
    private final JavaPlugin plugin;

    SkriptAddon(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /** Loads every class under basePackage.subPackage, from the folder or jar the plugin came from. */
    public SkriptAddon loadClasses(String basePackage, String... subPackages) throws IOException {
        ClassLoader classLoader = plugin.getClass().getClassLoader();
        try {
            Path location = Paths.get(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
            // Unlike Skript, which reads classes only from the plugin's jar, this stub also walks
            // a plain class folder.
            try (FileSystem jar = Files.isDirectory(location) ? null : FileSystems.newFileSystem(location)) {
                Path root = jar == null ? location : jar.getPath("/");
                for (String subPackage : subPackages) {
                    try (Stream<Path> files = Files.walk(root.resolve((basePackage + "." + subPackage).replace('.', '/')))) {
                        Iterator<Path> classes = files.filter(file -> file.toString().endsWith(".class")).iterator();
                        while (classes.hasNext()) {
                            String name = root.relativize(classes.next()).toString().replace('/', '.');
                            Class.forName(name.substring(0, name.length() - ".class".length()), true, classLoader);
                        }
                    }
                }
            }
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IOException(e);
        }
        return this;
    }
}
