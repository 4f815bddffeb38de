/*
 * Checks the help screen reached from main menu row 3: its wrapped text, drag and key scrolling,
 * and the way back. The first test reads private fields by reflection through field. The second
 * builds a ScrollTextBox directly, with longText giving 40 lines of one over-wide word each, so
 * the text overflows the box.
 */
package app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpTest {
    @BeforeClass
    public static void start() {
        Player.launch();
    }

    @Test
    public void helpRowShowsTheHelpTextAndBackReturnsToTheMenu() throws Exception {
        Player.tap(180, Player.menuRow(3));
        assertTrue(Player.current() instanceof HelpCanvas);
        Object box = field(Player.current(), "helpText");
        String text = String.join(" ", (String[]) field(box, "lines"));
        assertTrue(text, text.contains("swap the tiles to restore the picture!"));

        ((HelpCanvas) Player.current()).loadHelpText(longText() + " " + longText());
        // The press is at y 300. Dragging to 200 gives 100, then dragging back to 250 leaves 50,
        // so the position follows the distance from the press rather than adding up each move.
        Player.display().pointerPressed(180, 300);
        Player.pause(100);
        Player.display().pointerDragged(180, 200); // up: the text moves down 100
        Player.pause(100);
        Player.display().pointerDragged(180, 250); // back down, still above the press: up 50
        Player.pause(100);
        // scrollPos is static, so it holds the state of the box that loadHelpText has just filled.
        assertEquals(50, ScrollTextBox.scrollPos);
        Player.display().pointerReleased(180, 250);
        // On the help screen the right soft key acts as Back and returns to the menu canvas.
        Player.tap(Player.RIGHT_KEY_X, Player.KEY_Y);
        assertTrue(Player.current() instanceof GameCanvas);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** 40 words, each too wide to share a line. */
    private static String longText() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 40; i++) {
            text.append("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww ");
        }
        return text.toString().trim();
    }

    @Test
    public void textScrollsByKeyAndStopsAtItsEndButTextThatFitsDoesNot() {
        // The expected end position below is built from this font's height, with each line taking
        // two more pixels.
        int line = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
        ScrollTextBox box = new ScrollTextBox(longText(), 360, 300);
        // Key step -2 moves the position to 25. The two -1 steps then bring it back to 0 and no
        // lower.
        box.onScrollKey(-2);
        assertEquals(25, ScrollTextBox.scrollPos);
        box.onScrollKey(-1);
        box.onScrollKey(-1);
        assertEquals(0, ScrollTextBox.scrollPos);
        // Two hundred forward steps run far past the end of the text, so the position must stop at
        // its maximum.
        for (int i = 0; i < 200; i++) {
            box.onScrollKey(-2);
        }
        // 40 lines of one word each, less the view: the box height without its border and padding
        assertEquals(40 * (line + 2) - (300 - 2 * line - 2), ScrollTextBox.scrollPos);

        // Text shorter than the view leaves nothing to scroll, so a forward key keeps the position
        // at 0.
        box = new ScrollTextBox("Fits", 360, 300);
        box.onScrollKey(-2);
        assertEquals(0, ScrollTextBox.scrollPos);
    }
}
