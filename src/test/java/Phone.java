import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import ToolUtils.Tools;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts GameMIDlet in MicroEmulator without a window, as the phone does, and works its keys.
 */
public class Phone {
    /**
     * Soft keys are sent as these raw negative codes; MIDP has no game action for them.
     */
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;

    public final MIDlet midlet;
    public final GameCanvas canvas;

    public Phone() {
        // The system class loader makes GameMIDlet's classes the ones this code was compiled
        // against, which the GameCanvas cast below needs.
        Headless.main(new String[] { "--usesystemclassloader", "--device",
                "org/microemu/device/large/device.xml", "GameMIDlet" });
        midlet = MIDletBridge.getCurrentMIDlet();
        // the display shows the canvas once the phone has handled setCurrent
        while (Display.getDisplay(midlet).getCurrent() == null) {
            Tools.sleep(20);
        }
        canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
    }

    /** Answers the sound prompt with the right soft key (sound off) and waits for the main menu. */
    public static Phone atMenu() {
        Phone phone = new Phone();
        phone.press(RIGHT_SOFT);
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.MENU);
        return phone;
    }

    /** Starts a new game from the main menu and plays level 1. */
    public static Phone inPlay() {
        Phone phone = atMenu();
        phone.press(phone.key(Canvas.FIRE));
        phone.toPlay();
        return phone;
    }

    /** Waits for the level intro, shows it and leaves it with a key. */
    public void toPlay() {
        waitFor(() -> canvas.iStage == AbsCanvas.STAGE_INTR);
        paint();
        press('5');
        waitFor(() -> canvas.iStage == AbsCanvas.PLAY);
    }

    /** Loads a level as a passed level does, and plays it. */
    public void playLevel(int level) {
        canvas.iLevel = level;
        canvas.iStage = AbsCanvas.LOAD_RES;
        toPlay();
    }

    /** Stops the game loop while the test places things, as a pause would. */
    public void arrange(Runnable placing) {
        // The 200 ms sleep lets a tick already running finish before anything is moved. This
        // assumes a tick takes less than that.
        canvas.run = false;
        Tools.sleep(200);
        placing.run();
        canvas.run = true;
    }

    /** Holds a key down until the condition holds. */
    public void hold(int keyCode, Condition until) {
        canvas.keyPressed(keyCode);
        waitFor(until);
        canvas.keyReleased(keyCode);
    }

    /** The device's key code for a game action. */
    public int key(int gameAction) {
        return canvas.getKeyCode(gameAction);
    }

    public void press(int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    /** Paints the canvas into an image between two ticks, as the phone would paint the screen. */
    public int[] paint() {
        // 240 by 320 matches the device's screen, and the tests index pixels as y * 240 + x.
        Image image = Image.createImage(240, 320);
        arrange(() -> canvas.paint(image.getGraphics()));
        int[] rgb = new int[240 * 320];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        return rgb;
    }

    public interface Condition {
        boolean holds();
    }

    public void waitFor(Condition condition) {
        // Each wait gives up after 15 seconds. The failure names the stage reached.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            assertTrue("timed out in stage " + canvas.iStage, System.currentTimeMillis() < end);
            Tools.sleep(20);
        }
    }

    /** Ends the game as its Exit item does, so that the next test starts a fresh MIDlet. */
    public void close() {
        // Waiting for the current MIDlet to change makes sure the game has really ended.
        canvas.exit = true;
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
