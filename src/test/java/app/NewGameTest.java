package app;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * Walks through Play, a mode and both Back keys, then starts mode 1 with piece row 1, abandons it
 * through the pause menu and starts it again. The new game's clock must begin afresh, and its 16
 * cells must hold 1 to 16 out of order.
 */
public class NewGameTest {
    @Test
    public void modeAndPieceCountGiveAShuffledBoardWithTheClockRunning() {
        Player.launch();
        Player.tap(180, Player.menuRow(0)); // Play
        Player.tap(180, Player.menuRow(1)); // Moderate
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y); // Back to the modes
        assertTrue(GameCanvas.inDifficultyMenu);
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y); // Back to the main menu
        assertTrue(GameCanvas.inMainMenu);
        Player.newGame(1, 1);
        Player.waitFor(() -> GameClock.seconds >= 2);
        int left = GameClock.seconds;
        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y);
        Player.tap(180, Player.pauseRow(3)); // Main Menu: an untouched board is not kept
        Player.newGame(1, 1);
        // The new clock is below the time the abandoned game had reached, which shows it was reset
        // rather than resumed.
        assertTrue(GameClock.hours == 0 && GameClock.minutes == 0 && GameClock.seconds < left);
        assertEquals(1, GameClock.mode);
        int[] cells = Player.board();
        assertEquals(16, cells.length);
        int[] sorted = cells.clone();
        Arrays.sort(sorted);
        assertFalse(Arrays.equals(sorted, cells));
        for (int i = 0; i < sorted.length; i++) {
            assertEquals(i + 1, sorted[i]);
        }
        Player.waitFor(() -> GameClock.seconds >= 2);
    }
}
