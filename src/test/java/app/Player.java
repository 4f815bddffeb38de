package app;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless mode, as the host does, and taps it as a player does.
 * Each test class runs in a JVM of its own, with its record stores in a fresh user.home.
 */
final class Player {
    /**
     * Soft key centres on the 360 by 640 screen that launch() asks for.
     */
    static final int LEFT_KEY_X = 90, RIGHT_KEY_X = 270, KEY_Y = 615;

    interface Condition {
        boolean holds();
    }

    static {
        // Each JVM gets its own user.home, so record stores never carry over between test classes;
        // this runs before any launch.
        File home = new File("target/home/" + System.nanoTime());
        home.mkdirs();
        System.setProperty("user.home", home.getAbsolutePath());
    }

    /** Starts the MIDlet and waits for the splash to hand over to the main menu. */
    static void launch() {
        // The system class loader keeps the game's classes in the tests' loader, so their statics
        // can be read directly.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "360", "640",
                "--rms", "file", "app.StartMidlet"});
        waitFor(() -> current() instanceof GameCanvas);
    }

    /** The centre of main menu row i: ItemList lays 50 px bars 53 px apart from y 191. */
    static int menuRow(int i) {
        // Row 0 centres at 191 + 25 = 216; row 1 at 269.
        return 216 + 53 * i;
    }

    /** The centre of pause menu row i: MenuView lays its bars 53 px apart from y 161. */
    static int pauseRow(int i) {
        // Row 0 centres at 161 + 25 = 186.
        return 186 + 53 * i;
    }

    /** Play, then the mode and piece-count rows; waits for the shuffled board. */
    static void newGame(int mode, int pieces) {
        tap(180, menuRow(0));
        // The mode and piece-count screens use the main menu's row positions.
        tap(180, menuRow(mode));
        tap(180, menuRow(pieces));
        waitFor(() -> current() instanceof GameClock && GameClock.running);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void tap(int x, int y) {
        drag(x, y, x, y);
    }

    static void drag(int x, int y, int toX, int toY) {
        display().pointerPressed(x, y);
        // The pauses give the game's own threads time to act between the events.
        pause(250);
        display().pointerReleased(toX, toY);
        pause(350);
    }

    /** Drags the tile of board cell a onto cell b (cells counted row by row, board from y 60). */
    static void swap(int a, int b) {
        // On a 3 by 3 board cells are 120 by 160, so cell 4 centres at (180, 300).
        int n = GameClock.tiles.length, w = 360 / n, h = 480 / n;
        drag(a % n * w + w / 2, 60 + a / n * h + h / 2, b % n * w + w / 2, 60 + b / n * h + h / 2);
    }

    static int[] board() {
        int n = GameClock.tiles.length;
        int[] cells = new int[n * n];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = GameClock.tiles[i / n][i % n];
        }
        return cells;
    }

    /** Solves an Easy board by swapping each tile into place; the clock has ticked first. */
    static void solve() {
        waitFor(() -> GameClock.seconds > 0);
        int[] cells = board();
        for (int i = 0; i < cells.length; i++) {
            // The loop stops once cell i holds tile i + 1, so each cell takes at most one swap.
            for (int j = i + 1; j < cells.length && cells[i] != i + 1; j++) {
                if (cells[j] == i + 1) {
                    final int cell = i;
                    swap(i, j);
                    // The swap must land before the board is read again.
                    waitFor(() -> board()[cell] == cell + 1);
                    cells = board();
                }
            }
        }
        waitFor(() -> GameClock.complete);
    }

    /** Chooses the command with this label on the current screen, as its soft key does. */
    static void command(String label) throws Exception {
        Displayable screen = current();
        // MIDP has no public way to list a screen's commands, so it is reached by reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector) commands.invoke(screen)) {
            if (((Command) c).getLabel().equals(label)) {
                // Every command with this label fires; an unknown label does nothing.
                display().commandAction((Command) c, screen);
            }
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void waitFor(Condition condition) {
        // A 20 s limit turns a stuck game into a test failure instead of a hang.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the game");
            }
            pause(50);
        }
    }
}
