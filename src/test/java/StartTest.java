/*
 * Checks the sound prompt the MIDlet opens with: left soft turns sound on and right soft turns it
 * off, both lead to the splash, and the menu then opens on item 2.
 */
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest {
    private Phone phone;

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void soundPromptOkLeadsThroughSplashToMenuWithSound() {
        phone = new Phone();
        // The canvas starts in stage 23, the prompt, before any key.
        assertEquals(23, phone.canvas.iStage);
        phone.press(Phone.LEFT_SOFT);
        assertEquals(AbsCanvas.SPLASH, phone.canvas.iStage);
        assertTrue(phone.canvas.bSound);
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.MENU);
        assertEquals(2, phone.canvas.menu.current);
    }

    @Test
    public void rightSoftAtSoundPromptTurnsSoundOff() {
        phone = new Phone();
        phone.press(Phone.RIGHT_SOFT);
        assertFalse(phone.canvas.bSound);
        assertEquals(AbsCanvas.SPLASH, phone.canvas.iStage);
    }
}
