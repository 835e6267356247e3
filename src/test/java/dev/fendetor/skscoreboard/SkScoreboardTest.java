/*
 * Runs the plugin's Skript syntax end to end: each test starts StandInServer on an empty temporary
 * folder, sometimes after writing a config.yml there first, then runs statements and checks the
 * saved config.yml, the sidebars the players see and what reached standard output. The config is
 * always read back from disk, so a change counts only once the plugin has saved it. Standard
 * output is captured around every test because console messages are printed there. The second
 * argument of start decides whether PlaceholderAPI is hooked, as the Hooked message and the filled
 * placeholders show, and any further arguments name the online players in order.
 */
package dev.fendetor.skscoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.njol.skript.lang.SkriptParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Year;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** The plugin's syntax run as the stand-in server runs it: the plugin enabled on a server folder, then statements. */
class SkScoreboardTest {
    /**
     * JUnit gives each test a new empty folder, so templates one test saves never reach another.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream standardOut;

    @BeforeEach
    void captureConsole() {
        standardOut = System.out;
        // Autoflush is on, so each printed line is in the buffer before the assertions read it.
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restoreConsole() {
        // Puts the real stream back after every test, so later output is no longer swallowed by
        // this buffer.
        System.setOut(standardOut);
    }

    private File configFile() {
        return new File(folder, "plugins/SkScoreboard/config.yml");
    }

    /**
     * Loads a fresh copy on each call, so assertions see the file as last saved; it throws if the
     * plugin never wrote the file.
     */
    private YamlConfiguration config() throws Exception {
        YamlConfiguration config = new YamlConfiguration();
        config.load(configFile());
        return config;
    }

    private void writeConfig(String yaml) throws Exception {
        // Makes the plugin folder first, so a config written here exists before start and the
        // plugin finds it as a user's file.
        configFile().getParentFile().mkdirs();
        Files.writeString(configFile().toPath(), yaml);
    }

    private void run(String... statements) throws Exception {
        for (String statement : statements) {
            StandInServer.run(statement);
        }
    }

    private List<String> sidebar(int player) {
        // The index follows the order of the names given to start; the list holds the sidebar's
        // title and then its lines, and is null once the board is cleared.
        return StandInServer.sidebar(Bukkit.getServer().getOnlinePlayers().get(player));
    }

    @Test
    void enablingWritesTheDefaultsRegistersTheSyntaxAndHooksPlaceholderApi() throws Exception {
        StandInServer.start(folder, true);
        assertEquals("dd/MM/yyyy", config().getString("settings.dateFormat"));
        assertEquals("&e&lEXAMPLE TITLE", config().getString("templates.example.title"));
        assertEquals(8, config().getList("templates.example.lines").size());
        // parse gives null when no registered pattern matches, so a non-null element shows the
        // syntax classes were loaded and registered on enable.
        assertNotNull(SkriptParser.parse("skboard version"));
        assertNotNull(SkriptParser.parse("template \"example\" does exist"));
        assertTrue(console.toString(StandardCharsets.UTF_8).contains("PlaceholdersAPI Hooked!"));
    }

    @Test
    void enablingKeepsWhatTheUserSetAndAddsNoExampleBesideTheirTemplates() throws Exception {
        writeConfig("settings:\n  dateFormat: yyyy\ntemplates:\n  mine:\n    title: Mine\n");
        StandInServer.start(folder, false);
        assertEquals("yyyy", config().getString("settings.dateFormat"));
        assertEquals("Mine", config().getString("templates.mine.title"));
        assertFalse(config().contains("templates.example"));
        assertFalse(console.toString(StandardCharsets.UTF_8).contains("Hooked"));
    }

    @Test
    void enablingWithBrokenYamlReportsItAndLeavesTheFile() throws Exception {
        // An unclosed flow sequence, which the YAML parser can't read.
        writeConfig("templates: [oops\n");
        StandInServer.start(folder, false);
        assertTrue(console.toString(StandardCharsets.UTF_8).contains("Error while the plugin is checking your files"));
        // The file must match byte for byte, so the plugin must not have saved over the broken
        // YAML.
        assertEquals("templates: [oops\n", Files.readString(configFile().toPath()));
    }

    @Test
    void createTemplateStoresTheTitleWithAmpersandCodes() throws Exception {
        StandInServer.start(folder, false);
        run("create template named \"lobby\" with title \"§eLobby\"");
        assertEquals("&eLobby", config().getString("templates.lobby.title"));
    }

    @Test
    void templateNamesLoseDoubleQuotesAndPercentSigns() throws Exception {
        StandInServer.start(folder, false);
        // Inside the outer quotes each doubled quote stands for one, so the parser hands the
        // plugin "%lobby%"; the plugin drops the quotes and percent signs and saves the template
        // as lobby.
        run("create skboardtemplate named \"\"\"%lobby%\"\"\" with title \"Lobby\"");
        assertEquals("Lobby", config().getString("templates.lobby.title"));
    }

    @Test
    void addLineAppendsOnlyToATemplateWithATitle() throws Exception {
        StandInServer.start(folder, false);
        run("create template named \"lobby\" with title \"Lobby\"",
                "add line \"one\" to template named \"lobby\"",
                "add skboardline \"two\" to skboardtemplate named \"lobby\"",
                "add line \"lost\" to template named \"nothing\"");
        // one and two arrive through both spellings of the syntax; lost goes nowhere because
        // nothing has no title, and no section is made for it.
        assertEquals(List.of("one", "two"), config().getStringList("templates.lobby.lines"));
        assertFalse(config().contains("templates.nothing"));
    }

    @Test
    void removeLineRemovesOnlyTheFirstEqualLine() throws Exception {
        StandInServer.start(folder, false);
        run("create template named \"lobby\" with title \"Lobby\"",
                "add line \"a\" to template named \"lobby\"",
                "add line \"b\" to template named \"lobby\"",
                "add line \"a\" to template named \"lobby\"",
                "remove line \"a\" from template named \"lobby\"");
        // From a, b, a, removing a drops only the first a, leaving b, a.
        assertEquals(List.of("b", "a"), config().getStringList("templates.lobby.lines"));
    }

    @Test
    void deleteTemplateRemovesItAndReportsAMissingOne() throws Exception {
        StandInServer.start(folder, false);
        run("create template named \"lobby\" with title \"Lobby\"",
                "delete template named \"lobby\"",
                "delete template named \"nothing\"");
        assertFalse(config().contains("templates.lobby"));
        assertTrue(console.toString(StandardCharsets.UTF_8).contains("§cTemplate nothing§c don't exists."));
    }

    @Test
    void setBoardShowsTitleAndFilledLinesInTemplateOrder() throws Exception {
        // dateFormat yyyy turns %date% into just the current year.
        writeConfig("settings:\n  dateFormat: yyyy\n");
        StandInServer.start(folder, false, "Steve", "Alex");
        run("create template named \"lobby\" with title \"&eLobby\"",
                "add line \"&aOnline %online_players%/%max_players%\" to template named \"lobby\"",
                "add line \"%empty%\" to template named \"lobby\"",
                "add line \"%date%\" to template named \"lobby\"",
                "add line \"%empty%\" to template named \"lobby\"",
                "add line \"last\" to template named \"lobby\"",
                "skscoreboard set scoreboard by template \"lobby\" to all players");
        // Two players online out of a maximum of 20 gives 2/20; the two %empty% lines come out as
        // two and four spaces because each sidebar line is an entry keyed by its text, so equal
        // texts would collide.
        List<String> expected = List.of("§eLobby", "§aOnline 2/20", "  ", Year.now().toString(), "    ", "last");
        assertEquals(expected, sidebar(0));
        assertEquals(expected, sidebar(1));
    }

    @Test
    void setBoardFillsPlaceholderApiPlaceholdersOnlyWhenItIsPresent() throws Exception {
        StandInServer.start(folder, false, "Steve");
        run("create template named \"me\" with title \"%player_name%\"",
                "add line \"%server_online% %player_name%\" to template named \"me\"",
                "skboard set board with template \"me\" for Steve");
        // Without PlaceholderAPI the placeholders stay exactly as written.
        assertEquals(List.of("%player_name%", "%server_online% %player_name%"), sidebar(0));
        // Starting again on the same folder keeps the template me, now with PlaceholderAPI hooked,
        // so Steve's name and the online count of 1 get filled in.
        StandInServer.start(folder, true, "Steve");
        run("skboard set board with template \"me\" for Steve");
        assertEquals(List.of("Steve", "1 Steve"), sidebar(0));
    }

    @Test
    void clearBoardEmptiesTheSidebar() throws Exception {
        StandInServer.start(folder, false, "Steve");
        run("skboard set board with template \"example\" for Steve", "skscoreboard clear board of Steve");
        assertNull(sidebar(0));
    }

    @Test
    void versionPrintsTheVersionFromPluginYml() throws Exception {
        StandInServer.start(folder, false);
        run("skscoreboard version");
        // (?s) lets .* span lines, and \R requires the x.y.z version to end its own line.
        assertTrue(console.toString(StandardCharsets.UTF_8).matches("(?s).*My version is: §a\\d+\\.\\d+\\.\\d+\\R.*"));
    }

    @Test
    void templateExistsAsTheWordsSay() throws Exception {
        StandInServer.start(folder, false);
        // The doesn't and does not forms flip the result of the same check.
        assertTrue(StandInServer.run("template \"example\" does exist"));
        assertFalse(StandInServer.run("skboardtemplate \"example\" doesn't exist"));
        assertFalse(StandInServer.run("template \"nothing\" does exist"));
        assertTrue(StandInServer.run("template \"nothing\" does not exist"));
    }

    @Test
    void templateTitleExistsAsTheWordsSay() throws Exception {
        // A template with lines but no title, so the title condition is tested apart from the one
        // for the whole template.
        writeConfig("templates:\n  bare:\n    lines: [a]\n");
        StandInServer.start(folder, false);
        assertFalse(StandInServer.run("template \"bare\" title does exist"));
        assertTrue(StandInServer.run("template \"bare\" title doesn't exist"));
        run("create template named \"bare\" with title \"Bare\"");
        assertTrue(StandInServer.run("template \"bare\" title does exist"));
        assertFalse(StandInServer.run("template \"bare\" title does not exist"));
    }

    @Test
    void templateLinesExistAsTheWordsSay() throws Exception {
        writeConfig("templates:\n  bare:\n    title: Bare\n");
        StandInServer.start(folder, false);
        assertFalse(StandInServer.run("template \"bare\" lines does exist"));
        assertTrue(StandInServer.run("template \"bare\" lines doesn't exist"));
        // Adding a line works here because the template already has a title.
        run("add line \"a\" to template named \"bare\"");
        assertTrue(StandInServer.run("template \"bare\" lines does exist"));
        assertFalse(StandInServer.run("template \"bare\" lines does not exist"));
    }
}
