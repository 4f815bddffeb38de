package app;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Exits once before any game, so the stored time is empty. The MIDlet is then relaunched in the
 * same JVM and user.home, a game is saved through the pause menu, and Resume must still restore
 * its board.
 */
public class StoredTimeTest {
    @Test
    public void resumeWorksWhenTheStoredTimeIsNotHoursMinutesSeconds() {
        Player.launch();
        Player.tap(320, 560); // exit before any board is drawn: an empty time is stored
        Player.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet));

        Player.launch();
        Player.newGame(0, 0);
        Player.swap(0, 8);
        int[] board = Player.board();
        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y);
        Player.tap(180, Player.pauseRow(3)); // Main Menu
        Player.tap(180, Player.menuRow(0)); // Play
        Player.tap(180, 269); // Resume
        Player.waitFor(() -> Player.current() instanceof GameClock && GameClock.running);
        assertArrayEquals(board, Player.board());
    }
}
