package app;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Opens the pause menu with the left soft key to check three of its rows. Row 1 resets the board
 * and the clock. Row 0 continues, with the clock frozen while the menu is up. Row 2 opens the
 * options, where the taps choose Difficult and 25 pieces, and Ok starts that game running.
 */
public class PauseMenuTest {
    @Test
    public void resetContinueAndChangeOptions() {
        Player.launch();
        Player.newGame(0, 0);
        int[] start = Player.board();
        Player.swap(0, 1);
        Player.waitFor(() -> GameClock.seconds >= 2);

        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y);
        assertTrue(GameClock.showingOptions);
        Player.tap(180, Player.pauseRow(1));
        assertFalse(GameClock.showingOptions);
        assertArrayEquals(start, Player.board());
        // Reset restarts the clock as well as the board, so it now reads below the two seconds it
        // had reached.
        assertTrue(GameClock.seconds < 2);

        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y);
        int seconds = GameClock.seconds;
        // The count is unchanged after 1.5 s with the menu open, so the clock is stopped.
        Player.pause(1500);
        assertEquals(seconds, GameClock.seconds);
        Player.tap(180, Player.pauseRow(0));
        assertFalse(GameClock.showingOptions);
        Player.waitFor(() -> GameClock.seconds > seconds);

        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y);
        Player.tap(180, Player.pauseRow(2));
        assertTrue(Player.current() instanceof OptionsCanvas);
        Player.tap(180, 239); // Difficulty Mode
        Player.tap(180, 325); // Difficult
        Player.tap(180, 292); // Puzzle Mode
        Player.tap(180, 325); // 25 Pieces
        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y); // Ok
        Player.waitFor(() -> Player.current() instanceof GameClock);
        assertFalse(GameClock.showingOptions);
        assertEquals(2, GameClock.mode);
        assertEquals(25, Player.board().length);
        assertTrue(GameClock.running);
    }
}
