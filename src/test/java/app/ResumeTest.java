package app;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Solves level 1, accepts the next level, swaps two tiles and leaves through the pause menu's Main
 * Menu row. Play then opens the resume menu, whose row at y 269 (menuRow(1)) resumes. The game
 * must come back on level index 1 with the same board.
 */
public class ResumeTest {
    @Test
    public void mainMenuSavesTheGameAndResumeRestoresBoardAndLevel() {
        Player.launch();
        Player.newGame(0, 0);
        Player.solve();
        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y); // Yes: level 2
        Player.waitFor(() -> GameClock.running && !GameClock.complete);
        Player.swap(0, 8);
        int[] board = Player.board();
        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y);
        Player.tap(180, Player.pauseRow(3)); // Main Menu
        assertTrue(Player.current() instanceof GameCanvas);

        Player.tap(180, Player.menuRow(0)); // Play
        assertTrue(Player.current() instanceof MainMenuCanvas);
        assertTrue(GameCanvas.resumeMode);
        Player.tap(180, 269); // Resume, the first of two rows
        Player.waitFor(() -> Player.current() instanceof GameClock && GameClock.running);
        assertEquals(1, GameClock.level);
        assertArrayEquals(board, Player.board());
    }
}
