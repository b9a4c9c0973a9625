package me.dradetro.warn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarningsTest {

    @TempDir
    Path plugins;

    // Runs the stand-in server on these console lines and returns what it printed.
    static String run(Path plugins, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new Server(plugins.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static void assertHas(String output, String... lines) {
        for (String line : lines) {
            assertTrue(("\n" + output).contains("\n" + line + "\n"), () -> "no line \"" + line + "\" in:\n" + output);
        }
    }

    // The JSON of a clickable part: its click action and its tooltip.
    static String link(String action, String value, String tooltip) {
        return "{\"clickEvent\":{\"action\":\"" + action + "\",\"value\":\"" + value
                + "\"},\"hoverEvent\":{\"action\":\"show_text\",\"contents\":\"" + tooltip + "\"}";
    }

    @Test
    void startsWithItsFilesAndStops() throws Exception {
        String out = run(plugins, "join Alex");
        assertHas(out, "[Updater] No update server is reachable here: project 96634, running v1.0",
                "§b[Warnings] Has been enabled!", "§bYou are running v1.0", "§b[Warnings] Has been disabled!");
        assertTrue(Files.exists(plugins.resolve("Warnings/config.yml")));
        assertTrue(Files.exists(plugins.resolve("Warnings/warns.yml")));
    }

    @Test
    void warnEscalatesAndStoresTheCount() throws Exception {
        String out = run(plugins, "join Alex", "op Alex", "join Bob", "Alex: /warn Bob griefing the spawn",
                "join Bob", "Alex: /warn Bob spam", "join Bob", "Alex: /warn Bob again");
        assertHas(out, "Bob was kicked: §cFirst warning: griefing the spawn ",
                "[Alex] §4[§cWarnings§4] §2You warned §aBob §2for: §agriefing the spawn ",
                "[Bob] §4[§cWarnings§4] §4You were warned by §cAlex §4for: §cgriefing the spawn ",
                "§4[§cWarnings§4] §cBob §4was warned by §cAlex §4for: §cgriefing the spawn ",
                "Bob was kicked: §cSecond warning: spam ", "Bob was kicked: §cThird warning: again ");
        assertEquals("Bob: 2\n", Files.readString(plugins.resolve("Warnings/warns.yml")));
    }

    @Test
    void checkShowsTheStoredCountOfAnOfflinePlayerAndTheResetLink() throws Exception {
        run(plugins, "join Alex", "op Alex", "join Bob", "Alex: /warn Bob spam");
        String out = run(plugins, "join Alex", "op Alex", "Alex: /checkwarns Bob");
        assertHas(out, "     Bob currently has §c§l1 §4§lwarnings!");
        assertTrue(out.contains("[Alex] {\"extra\":[{\"text\":\"§4§lClear §c§lBob\\u0027s §4§lWarnings by clicking \"},"
                + link("run_command", "/resetwarns Bob", "§4§lClick here to clear §c§lBob\\u0027s §4§lWarnings!")), out);
    }

    @Test
    void resetRemovesTheCountOfOnlineAndOfflinePlayers() throws Exception {
        String out = run(plugins, "join Alex", "op Alex", "join Bob", "join Carl", "Alex: /warn Bob spam",
                "Alex: /warn Carl spam", "join Carl", "Alex: /resetwarns Bob", "Alex: /resetwarns Carl");
        assertHas(out, "[Alex] §4[§cWarnings§4] §2You reset the warnings of §aBob§2!",
                "[Alex] §4[§cWarnings§4] §2You reset the warnings of §aCarl§2!",
                "[Carl] §4[§cWarnings§4] §2Your warnings were reset by §aAlex§2!");
        assertEquals("{}\n", Files.readString(plugins.resolve("Warnings/warns.yml")));
    }

    @Test
    void commandsRefuseWithoutPermissionOrPlayer() throws Exception {
        String out = run(plugins, "join Alex", "op Alex", "join Bob", "join Carl", "join Dan",
                "Bob: /warn Alex revenge", "Alex: /warn Bob", "Alex: /warn Eve spam",
                "Carl: /checkwarns Alex", "Alex: /checkwarns",
                "Dan: /resetwarns Alex", "Alex: /resetwarns");
        assertHas(out, "[Bob] §4You do not have permission to do that!",
                "[Alex] §4[§cWarnings§4] §4/warn <player> <reason>",
                "[Alex] §4[§cWarnings§4] §4Could not find the player Eve!",
                "[Carl] §4You do not have permission to do that!",
                "[Alex] §4Please specify a player!",
                "[Dan] §4You do not have permission to do that!",
                "[Alex] §4[§cWarnings§4] §4Please specify a player, Alex!");
    }

    @Test
    void helpMenuIsClickableForPlayersAndTextForTheConsole() throws Exception {
        String out = run(plugins, "join Alex", "op Alex", "Alex: /warnshelp", "/warnshelp", "join Bob", "Bob: /warnshelp");
        assertHas(out, "[Alex] §c§l§m------------§4§lWarnings help menu§c§l§m------------",
                "§a§l● §2§lReset a players warnings by clicking §a§lHere!",
                "[Bob] §4You do not have permission to do that!");
        for (String link : new String[] {
                link("suggest_command", "/warn \\u003cplayer\\u003e", "§2§lClick here to warn a player!"),
                link("suggest_command", "/resetwarns \\u003cplayer\\u003e", "§2§lClick here to reset a players warnings!"),
                link("run_command", "/warngui", "§2§lClick here to warn a player!"),
                link("run_command", "/warnshelp", "§2§lClick here to open up the help menu for warnings!")}) {
            assertTrue(out.contains(link), out);
        }
    }
}
