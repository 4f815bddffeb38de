package app;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Shows the picture and returns to a new board, which starts in reverse order. Three swaps then
 * leave only tiles 1 and 5 in place, and the resumed game must not report the board complete.
 */
public class ResumeCompletionTest {
    @Test
    public void aResumedBoardIsCompleteOnlyWhenEveryTileIsInPlace() {
        Player.launch();
        Player.newGame(0, 0);
        assertArrayEquals(new int[] {9, 8, 7, 6, 5, 4, 3, 2, 1}, Player.board());
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y); // Image
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y); // Back
        Player.waitFor(() -> GameClock.running);
        Player.swap(0, 8);
        Player.swap(6, 7);
        Player.swap(8, 5);
        assertArrayEquals(new int[] {1, 8, 7, 6, 5, 9, 2, 3, 4}, Player.board());
        assertFalse(GameClock.complete);
    }
}
