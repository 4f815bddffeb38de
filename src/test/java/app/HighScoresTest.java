package app;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * Stores two scores under names and checks the Score screen's table. scoreWithName solves one
 * level after an optional delay, answers No to the next level, types the name into the form and
 * submits it with Ok. The longer delay must give the lower score, and the empty name is listed as
 * No Name. Both entries must head the five-slot table in score order.
 */
public class HighScoresTest {
    /** Solves the first level, declines the next one and enters the name in the form. */
    private static int scoreWithName(String name, long dawdle) throws Exception {
        Player.newGame(0, 0);
        Player.pause(dawdle);
        Player.solve();
        int score = GameClock.score;
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y); // No
        // The name form appears some time after the No answer, not at once, hence the wait.
        Player.waitFor(() -> Player.current() instanceof Form);
        ((TextField) ((Form) Player.current()).get(0)).setString(name);
        Player.command("Ok");
        Player.waitFor(() -> Player.current() instanceof GameCanvas);
        return score;
    }

    @Test
    public void enteredNamesShowInScoreOrderInTheFiveEntryTable() throws Exception {
        Player.launch();
        int fast = scoreWithName("Alice", 0);
        int slow = scoreWithName("", 4000);
        assertTrue(fast > slow);

        Player.tap(180, Player.menuRow(1)); // Score
        assertTrue(Player.current() instanceof MainCanvas);
        assertEquals(5, RecordManager.names.length);
        assertEquals(Arrays.asList("Alice", "No Name"), Arrays.asList(RecordManager.names).subList(0, 2));
        assertEquals(fast, RecordManager.scores[0]);
        assertEquals(slow, RecordManager.scores[1]);

        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y); // Back
        assertTrue(Player.current() instanceof GameCanvas);
    }
}
