package app;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Checks the main menu labels after the splash, and that a press on row 3, with no release,
 * selects that row.
 */
public class StartTest {
    @Test
    public void splashHandsOverToMainMenuWithItsRows() {
        Player.launch();
        assertArrayEquals(new String[] {"Play", "Score", "About", "Help"}, MenuLabels.mainMenuItems);
        GameCanvas game = (GameCanvas) Player.current();
        Player.display().pointerPressed(180, Player.menuRow(3));
        Player.waitFor(() -> game.menu.selectedIndex == 3);
    }
}
