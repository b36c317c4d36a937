/*
 * Checks play from a new game: the intro and HUD, walking, the chained attack and jump attack,
 * heavy gun and bomb stock, the game menu and its exit, the sound toggle, and a pause. Tests drive
 * the canvas with key codes and poll its fields.
 */
import javax.microedition.lcdui.Canvas;

import ToolUtils.Tools;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayTest {
    private Phone phone;

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void newGameShowsTheLevelIntroThenPlayWithTheHud() {
        phone = Phone.atMenu();
        phone.press(phone.key(Canvas.FIRE));
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.STAGE_INTR);
        assertEquals(5, phone.canvas.iLife);
        assertEquals(1, phone.canvas.iLevel);
        // the intro box has a white frame at the bottom of the screen
        assertEquals(0xffffff, phone.paint()[319 * 240] & 0xffffff);
        phone.press('5');
        // The stage is checked right after the key, so leaving the intro takes no tick.
        assertEquals(AbsCanvas.PLAY, phone.canvas.iStage);
        // the head of the HUD
        assertEquals(0xfac896, phone.paint()[5 * 240 + 5] & 0xffffff);
    }

    @Test
    public void arrowsMoveTheRoleAndReleasingStopsIt() {
        phone = Phone.inPlay();
        Role role = phone.canvas.role;
        int x = role.x;
        // RIGHT is held until x gains 20; after release the role must return to STAY.
        phone.hold(phone.key(Canvas.RIGHT), () -> role.x > x + 20);
        phone.waitFor(() -> role.iType == Role.STAY);
        int y = role.y;
        phone.hold('2', () -> role.y < y - 5);
        assertEquals(Role.STAY, role.iType);
    }

    @Test
    public void aSecondAttackDuringTheFirstChainsTheNextBlow() {
        phone = Phone.inPlay();
        Role role = phone.canvas.role;
        // FIRE starts FIRE0 at once, and '5' pressed during it must chain into FIRE1.
        phone.press(phone.key(Canvas.FIRE));
        assertEquals(Role.FIRE0, role.iType);
        phone.press('5');
        phone.waitFor(() -> role.iType == Role.FIRE1);
        phone.waitFor(() -> role.iType == Role.STAY);
        // a jump attack also starts after standing still for a while
        Tools.sleep(300);
        phone.press('1');
        assertEquals(Role.JUMP_FIRE, role.iType);
        assertEquals(GameObject.LEFT, role.iDrawDirect);
    }

    @Test
    public void theHeavyGunAndTheBombSpendTheirStock() {
        phone = Phone.inPlay();
        Role role = phone.canvas.role;
        // '7' fires the heavy gun and '9' throws a bomb; the test expects each stock to read 9
        // afterwards, and waits for STAY before the second key.
        phone.press('7');
        phone.waitFor(() -> role.iGun == 9);
        phone.waitFor(() -> role.iType == Role.STAY);
        phone.press('9');
        phone.waitFor(() -> role.iBoom == 9);
        // the bomb flies, then bursts with the boom sheet
        phone.waitFor(() -> !phone.canvas.screenExplode.isEmpty());
        assertEquals(Explode.BOOM, ((Explode) phone.canvas.screenExplode.getElement(0)).iType);
    }

    @Test
    public void leftSoftOpensTheGameMenuAndItsFirstItemContinues() {
        phone = Phone.inPlay();
        phone.press(Phone.LEFT_SOFT);
        assertEquals(AbsCanvas.MENU, phone.canvas.iStage);
        // 5 is the game menu's menu.current; FIRE on its first item resumes PLAY.
        assertEquals(5, phone.canvas.menu.current);
        phone.press(phone.key(Canvas.FIRE));
        assertEquals(AbsCanvas.PLAY, phone.canvas.iStage);
    }

    @Test
    public void exitFromTheGameMenuEndsTheMidlet() {
        phone = Phone.inPlay();
        phone.press(Phone.LEFT_SOFT);
        // UP wraps to the last item, Exit, and left soft selects it.
        phone.press(phone.key(Canvas.UP));
        phone.press(Phone.LEFT_SOFT);
        phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
    }

    @Test
    public void poundTogglesTheSoundOnceWhileTheBannerBlinks() {
        phone = Phone.inPlay();
        // Sound starts off because Phone.inPlay answered the prompt with right soft.
        assertFalse(phone.canvas.bSound);
        phone.press('#');
        assertTrue(phone.canvas.bSound);
        assertEquals(20, phone.canvas.soundCount);
        // While soundCount is above zero a second '#' leaves sound on; the loop paints until the
        // count reaches zero, and then '#' turns it off.
        phone.press('#');
        assertTrue(phone.canvas.bSound);
        while (phone.canvas.soundCount > 0) {
            phone.paint();
        }
        phone.press('#');
        assertFalse(phone.canvas.bSound);
    }

    @Test
    public void pauseOpensTheGameMenuAndShowNotifyLetsTheLoopRun() {
        phone = Phone.inPlay();
        // pauseApp shows the game menu and sets run to false; showNotify lets the loop run again,
        // so after FIRE resumes play, holding RIGHT moves the role.
        MIDletBridge.getMIDletAccess(phone.midlet).pauseApp();
        assertEquals(AbsCanvas.MENU, phone.canvas.iStage);
        assertEquals(5, phone.canvas.menu.current);
        assertFalse(phone.canvas.run);
        phone.canvas.showNotify();
        phone.press(phone.key(Canvas.FIRE));
        Role role = phone.canvas.role;
        int x = role.x;
        phone.hold(phone.key(Canvas.RIGHT), () -> role.x > x);
    }
}
