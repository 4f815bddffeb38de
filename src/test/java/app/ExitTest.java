/*
 * Plays a game from mode row 0 and piece row 0 for at least two seconds, returns to the main menu
 * through the pause menu, then taps the exit point at (320, 560) and checks the single stored
 * record.
 */
package app;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitIconStoresThePlayTimeAndEndsTheMidlet() {
        Player.launch();
        Player.newGame(0, 0);
        Player.waitFor(() -> GameClock.seconds >= 2);
        Player.tap(Player.LEFT_KEY_X, Player.KEY_Y);
        Player.tap(180, Player.pauseRow(3)); // Main Menu
        Player.tap(320, 560);
        Player.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet));
        new RecordStorage().loadRecords();
        assertEquals(1, RecordStorage.recordCount);
        // Each tap takes 600 ms, so the three taps after the clock passes two seconds keep the
        // stored time below ten seconds.
        assertTrue(RecordStorage.savedTimes[0], RecordStorage.savedTimes[0].matches("00:00:0[2-9]"));
    }
}
