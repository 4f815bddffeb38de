package app;

import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest {
    @Test
    public void clockRollsSecondsIntoMinutesAndMinutesIntoHours() {
        GameClock.hours = 0;
        GameClock.minutes = 0;
        GameClock.seconds = 59;
        GameClock.tick();
        assertEquals(0, GameClock.hours);
        assertEquals(1, GameClock.minutes);
        assertEquals(0, GameClock.seconds);
        GameClock.minutes = 59;
        GameClock.seconds = 59;
        GameClock.tick();
        assertEquals(1, GameClock.hours);
        assertEquals(0, GameClock.minutes);
        assertEquals(0, GameClock.seconds);
    }

    @Test
    public void moderateSwapsNeighboursOnly() {
        Player.launch();
        Player.newGame(1, 0);
        int[] board = Player.board();
        Player.swap(0, 8);
        assertArrayEquals(board, Player.board());
        Player.swap(0, 4);
        assertEquals(board[4], Player.board()[0]);
        assertEquals(board[0], Player.board()[4]);
    }
}
