package app;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Swaps two tiles, then taps the right soft key to show the picture, which pauses the clock. A
 * second tap returns to play, and the board must be unchanged once the clock runs again.
 */
public class ImageTest {
    @Test
    public void imageKeyPausesOnThePictureAndBackResumesTheSameBoard() {
        Player.launch();
        Player.newGame(0, 1);
        Player.swap(0, 5);
        int[] board = Player.board();
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y);
        assertTrue(GameClock.paused);
        assertFalse(GameClock.running);
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y);
        Player.waitFor(() -> GameClock.running);
        assertArrayEquals(board, Player.board());
    }
}
