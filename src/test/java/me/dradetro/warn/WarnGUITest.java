/*
 * Checks the warnings GUI end to end by feeding console-style lines to the server through
 * WarningsTest.run and matching whole printed lines with assertHas. Every test starts from gui,
 * which has Alex join as an op, Bob join, and Alex open /warngui, then adds its own lines. A
 * button is pressed with "click Alex SLOT", using the slot numbers the opened GUI prints. The
 * tests show that warn, reset and check each wait for Alex's next chat line and act on it instead
 * of broadcasting it.
 */
package me.dradetro.warn;

import static me.dradetro.warn.WarningsTest.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarnGUITest {

    @TempDir
    Path plugins;

    // Alex, an op, opens the GUI with Bob online, then these lines run.
    String gui(String... lines) throws Exception {
        return WarningsTest.run(plugins, Stream.concat(Stream.of("join Alex", "op Alex", "join Bob", "Alex: /warngui"),
                Stream.of(lines)).toArray(String[]::new));
    }

    @Test
    void opensOnlyWithPermission() throws Exception {
        String out = gui("Bob: /warngui");
        assertHas(out, "[Alex]             §4§lWarnings GUI", "[Alex] 0 SIGN §4[§cWarn§4] ",
                "[Alex] 24 BONE §4[§cCheck Warnings§4] ", "[Bob] §4You do not have permission to do that!");
        assertFalse(out.contains("[Bob]             §4§lWarnings GUI"), out);
    }

    @Test
    void warnButtonWarnsWithTheNextChatLine() throws Exception {
        String out = gui("click Alex 0", "Alex: Bob spamming");
        assertHas(out, "[Alex] §4[§cWarnings§4]§4 Okay, now type the players name you want to warn then put a reason!",
                "Bob was kicked: §cFirst warning: spamming ");
        assertFalse(out.contains("<Alex>"), out);
    }

    @Test
    void resetButtonResetsWithTheNextChatLine() throws Exception {
        String out = gui("click Alex 4", "Alex: Bob");
        assertHas(out, "[Alex] §4[§cWarnings§4] §2You reset the warnings of §aBob§2!");
    }

    @Test
    void checkButtonChecksWithTheNextChatLine() throws Exception {
        String out = gui("click Alex 24", "Alex: Bob");
        assertHas(out, "     Bob currently has §c§l0 §4§lwarnings!");
    }

    @Test
    void cancelButtonClearsWhatIsPending() throws Exception {
        // Each button is armed and the GUI reopened, so cancel in slot 8 must clear all three, and
        // the last line then reaches chat as "<Alex> Bob spamming".
        String out = gui("click Alex 0", "Alex: /warngui", "click Alex 4", "Alex: /warngui", "click Alex 24",
                "Alex: /warngui", "click Alex 8", "Alex: Bob spamming");
        assertHas(out, "[Alex] §4[§cWarnings§4]§2 Successfully cancelled ALL operations!", "[Bob] <Alex> Bob spamming");
    }

    @Test
    void informationButtonShowsTheVersion() throws Exception {
        String out = gui("click Alex 20");
        assertHas(out, "[Alex] §4Your currently running version §c1.0§4!");
    }
}
