/*
 * Checks the level 1 goods: an attack breaks BOX0 into a gift whose pickup has its type's effect,
 * an attack on BOX1 sets a CAN bullet rolling, and stepping on the drain passes level 1 to level
 * 3. Figures are moved with Phone.arrange while the loop is stopped.
 */
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoodsTest {
    private Phone phone;
    private Role role;

    @After
    public void close() {
        phone.close();
    }

    private void start() {
        phone = Phone.inPlay();
        role = phone.canvas.role;
    }

    /**
     * Returns the first good of the type or, for -1, the first gift of any type from GUN to MEAT,
     * else null; && binds tighter than ||, so no brackets are needed.
     */
    private Good good(int type) {
        ScreenGood goods = phone.canvas.screenGood;
        for (int i = 0; i < goods.getSize(); i++) {
            Good good = (Good) goods.getElement(i);
            if (good.iType == type || type == -1 && good.iType >= Good.GUN && good.iType <= Good.MEAT) {
                return good;
            }
        }
        return null;
    }

    /** Puts the role where a box stops it, facing the box. */
    private Good standBefore(int type) {
        Good box = good(type);
        phone.arrange(() -> {
            role.x = box.x - 23;
            role.y = box.y;
        });
        return box;
    }

    @Test
    public void anAttackBreaksABoxIntoAGiftThatTheRolePicksUp() {
        start();
        Good box = standBefore(Good.BOX0);
        phone.press('5');
        // The box breaks on a later tick, so the test polls until a gift appears.
        phone.waitFor(() -> good(-1) != null);
        assertFalse(box.isExist);
        Good gift = good(-1);
        phone.paint();
        int gun = role.iGun;
        // Known values before the pickup let each case check its effect: bombs 3 to 4, life 4 to 6
        // for BLOOD and 4 to 8 for the rest, and GUN adds one to the gun count read before.
        phone.arrange(() -> {
            role.iBoom = 3;
            role.iLifeValue = 4;
            role.x = gift.x;
            role.y = gift.y + 5;
        });
        phone.waitFor(() -> !gift.isExist);
        switch (gift.iType) {
        case Good.GUN:
            assertEquals(gun + 1, role.iGun);
            break;
        case Good.BOOM:
            assertEquals(4, role.iBoom);
            break;
        case Good.BLOOD:
            assertEquals(6, role.iLifeValue);
            break;
        default:
            assertEquals(8, role.iLifeValue);
        }
    }

    @Test
    public void anAttackOnTheOtherBoxSetsACanRolling() {
        start();
        Good box = standBefore(Good.BOX1);
        // the box loads its sheet, which the can rolls with, when it is drawn
        phone.waitFor(() -> phone.canvas.map.isVisible(box));
        phone.paint();
        phone.press('5');
        phone.waitFor(() -> !phone.canvas.screenBullet.isEmpty()
                && ((Bullet) phone.canvas.screenBullet.getElement(0)).iType == Bullet.CAN);
        Bullet can = (Bullet) phone.canvas.screenBullet.getElement(0);
        int x = can.x;
        // The can's x must grow, so it rolls right, away from the role standing left of the box.
        phone.waitFor(() -> can.x > x);
        phone.paint();
    }

    @Test
    public void steppingOnTheDrainPassesLevel1() {
        start();
        Good drain = good(Good.XIANJING_1);
        // The drain lies before 2500, where FightTest's walk passes level 1, so the pass here
        // comes from the drain.
        assertTrue(drain.x < 2500);
        phone.arrange(() -> {
            role.x = drain.x;
            role.y = drain.y + 2;
        });
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.PASS);
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.STAGE_INTR);
        assertEquals(3, phone.canvas.iLevel);
    }
}
