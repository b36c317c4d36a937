/*
 * Checks menu navigation through the headless phone: key moves and selection, help pages, the
 * about screen, the exit item and pointer taps. The constants are menu.current values the tests
 * expect; tests start at the main menu or in play.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MenuTest {
    private static final int HELP = 4;
    private static final int ABOUT = 7;
    private static final int MAIN = 2;
    private static final int IN_GAME = 5;

    private Phone phone;

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void upAndDownMoveTheFlagAndOkSelects() {
        phone = Phone.atMenu();
        phone.press(phone.key(Canvas.DOWN));
        phone.press('8');
        phone.press(phone.key(Canvas.UP));
        phone.press(phone.key(Canvas.FIRE));
        assertEquals(HELP, phone.canvas.menu.current);
    }

    @Test
    public void helpTurnsItsPagesAndRightSoftReturns() {
        phone = Phone.atMenu();
        // '8' moves to the second item and left soft selects it, as FIRE does.
        phone.press('8');
        phone.press(Phone.LEFT_SOFT);
        int[] first = phone.paint();
        phone.press(phone.key(Canvas.DOWN));
        int[] second = phone.paint();
        assertFalse(java.util.Arrays.equals(first, second));
        // the second page is the last one
        phone.press(phone.key(Canvas.DOWN));
        assertArrayEquals(second, phone.paint());
        // '2' turns back a page, to the first one.
        phone.press('2');
        assertArrayEquals(first, phone.paint());
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(MAIN, phone.canvas.menu.current);
    }

    @Test
    public void helpFromTheGameMenuReturnsToIt() {
        phone = Phone.inPlay();
        // In play, left soft opens the game menu, where '8' and left soft open help; right soft
        // then returns to IN_GAME, not MAIN.
        phone.press(Phone.LEFT_SOFT);
        phone.press('8');
        phone.press(Phone.LEFT_SOFT);
        assertEquals(HELP, phone.canvas.menu.current);
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(IN_GAME, phone.canvas.menu.current);
    }

    @Test
    public void aboutShowsAndRightSoftReturns() {
        phone = Phone.atMenu();
        // Two steps down reach the third item, about.
        phone.press('8');
        phone.press('8');
        phone.press(phone.key(Canvas.FIRE));
        assertEquals(ABOUT, phone.canvas.menu.current);
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(MAIN, phone.canvas.menu.current);
    }

    @Test
    public void exitFromTheTopWrapsToTheLastItemAndEndsTheMidlet() {
        phone = Phone.atMenu();
        // UP from the first item wraps to the last, Exit.
        phone.press(phone.key(Canvas.UP));
        phone.press(phone.key(Canvas.FIRE));
        phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
    }

    @Test
    public void aTapSelectsAMenuItemAndTheBottomCornerActsAsRightSoft() {
        phone = Phone.atMenu();
        // the second item: the menu stands at x 138 and y 218, an item every 22 pixels
        phone.canvas.pointerReleased(180, 218 + 22 + 9);
        assertEquals(HELP, phone.canvas.menu.current);
        // (235, 315) lies in the bottom right corner of the 240 by 320 screen.
        phone.canvas.pointerReleased(235, 315);
        assertEquals(MAIN, phone.canvas.menu.current);
        // the first item starts a new game
        phone.canvas.pointerReleased(180, 218 + 9);
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.STAGE_INTR);
    }
}
