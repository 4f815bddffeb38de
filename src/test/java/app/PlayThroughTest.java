package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

/**
 * Solves five levels in a row, each raising the score, and answers the left soft key after each
 * one. After the fifth level the game is finished, and the right soft key leads to the name form.
 */
public class PlayThroughTest {
    @Test
    public void fiveSolvedLevelsFinishTheGameAndSubmitAsksForAName() {
        Player.launch();
        Player.newGame(0, 0);
        int score = 0;
        for (int level = 0; level < 5; level++) {
            assertEquals(level, GameClock.level);
            Player.solve();
            assertTrue(GameClock.score > score);
            score = GameClock.score;
            Player.tap(Player.LEFT_KEY_X, Player.KEY_Y);
            // No further board follows the last level, so only the first four wait for one.
            if (level < 4) {
                Player.waitFor(() -> GameClock.running && !GameClock.complete);
            }
        }
        assertTrue(GameClock.finished);
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y);
        Player.waitFor(() -> Player.current() instanceof Form);
    }
}
