package app;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The clock test runs first, before the game's own timer ticks the same clock. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest {
    /** Sets the clock, ticks once and returns the time as hours, minutes and seconds. */
    private static int[] tickFrom(int hours, int minutes, int seconds) {
        GameClock.hours = hours;
        GameClock.minutes = minutes;
        GameClock.seconds = seconds;
        GameClock.tick();
        return new int[] {GameClock.hours, GameClock.minutes, GameClock.seconds};
    }

    @Test
    public void clockRollsSecondsIntoMinutesAndMinutesIntoHours() {
        // 59 seconds rolls into one minute; 59 minutes 59 seconds rolls into one hour.
        assertArrayEquals(new int[] {0, 1, 0}, tickFrom(0, 0, 59));
        assertArrayEquals(new int[] {1, 0, 0}, tickFrom(0, 59, 59));
    }

    @Test
    public void moderateSwapsNeighboursOnly() {
        Player.launch();
        Player.newGame(1, 0);
        int[] board = Player.board();
        // Cells 0 and 8 are opposite corners, so the swap is refused; 0 and 4 touch diagonally, so
        // that swap is allowed.
        Player.swap(0, 8);
        assertArrayEquals(board, Player.board());
        Player.swap(0, 4);
        assertEquals(board[4], Player.board()[0]);
        assertEquals(board[0], Player.board()[4]);
    }
}
