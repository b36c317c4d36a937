/*
 * Drives level 1 and the boss levels through a headless phone to check fighting: attacks kill an
 * enemy for its score, an enemy walks up and shoots, a dead role comes back or ends the game,
 * level ends lead on to the win, each boss fires its two shots, draw order follows y, and a stone
 * blocks an enemy. Each test calls start(), places figures with the game loop stopped, then polls
 * the canvas with waitFor. close() exits the MIDlet after each test.
 */
import javax.microedition.lcdui.Canvas;

import ToolUtils.Tools;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FightTest {
    private Phone phone;
    private Role role;

    @After
    public void close() {
        phone.close();
    }

    /**
     * Index 0 is the first entry of level 1's row in ScreenEnemy, the gunman at x 500, as long as
     * no enemy has left the list.
     */
    private Enemy firstEnemy() {
        return (Enemy) phone.canvas.screenEnemy.getElement(0);
    }

    /** Puts the role dx from the enemy, on its line. */
    private void placeRole(Enemy enemy, int dx) {
        // Both coordinates change while the loop is stopped, so no enemy update sees the role half
        // moved; the same y keeps the distance within the 6 that Enemy.update allows for firing.
        phone.arrange(() -> {
            role.x = enemy.x + dx;
            role.y = enemy.y;
            role.iSuperCount = 0;
        });
    }

    private void start() {
        phone = Phone.inPlay();
        role = phone.canvas.role;
    }

    @Test
    public void attacksKillAnEnemyThatBurstsAndScores() {
        start();
        Enemy enemy = firstEnemy();
        int enemies = phone.canvas.screenEnemy.getSize();
        placeRole(enemy, -20);
        // Ten-second cap: attack is pressed every 100 ms until the enemy leaves, and the asserts
        // below then fail instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (enemy.isExist && System.currentTimeMillis() < end) {
            phone.press('5');
            Tools.sleep(100);
        }
        assertFalse(enemy.isExist);
        // A gunman's score in Enemy.KINDS is 100, added once when update finds its life at or
        // below zero.
        assertEquals(enemies - 1, phone.canvas.screenEnemy.getSize());
        assertEquals(100, phone.canvas.iScore);
    }

    @Test
    public void anEnemyComesAndItsShotHurtsTheRole() {
        start();
        Enemy enemy = firstEnemy();
        int x = enemy.x;
        // 120 to the left is within the gunman's fire range of 150 but beyond its arm's length of
        // 30, so it walks left and fires when its cool-down ends.
        placeRole(enemy, -120);
        phone.waitFor(() -> role.iType == Role.HURT);
        assertEquals(Role.LIFEMAX - 2, role.iLifeValue);
        assertTrue(enemy.x < x);
        // the blood frames draw over the hurt role
        phone.paint();
    }

    @Test
    public void aDeadRoleLosesALifeAndComesBackWhereItFell() {
        start();
        Enemy enemy = firstEnemy();
        placeRole(enemy, -100);
        // With 2 left, one shot takes the role's life away, as the test above expects one hit to
        // cost 2.
        role.iLifeValue = 2;
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.ROLE_DEATH);
        // A new game's 5 lives, as PlayTest checks, drop to 4.
        assertEquals(4, phone.canvas.iLife);
        // safeX is read during ROLE_DEATH; the role must come back at that x with full life.
        int x = role.safeX;
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.PLAY);
        assertTrue(role.isExist);
        assertEquals(x, role.x);
        assertEquals(Role.LIFEMAX, role.iLifeValue);
    }

    @Test
    public void theLastLifeLostEndsTheGameAndReturnsToTheMainMenu() {
        start();
        Enemy enemy = firstEnemy();
        placeRole(enemy, -100);
        phone.canvas.iLife = 1;
        role.iLifeValue = 2;
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.FAIL);
        phone.paint();
        assertTrue(phone.canvas.screenEnemy.isEmpty());
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.MENU);
        // After FAIL the menu comes back on item 2, which MenuTest calls MAIN.
        assertEquals(2, phone.canvas.menu.current);
    }

    /** Walks past the level's end x and waits for the congratulation. */
    private void walkToTheEnd(int endX) {
        // Starting 10 short of endX, holding RIGHT needs only a few steps to reach PASS.
        phone.arrange(() -> role.x = endX - 10);
        phone.hold(phone.key(Canvas.RIGHT), () -> phone.canvas.iStage == AbsCanvas.PASS);
    }

    @Test
    public void walkingPastEachLevelsEndLeadsToTheNextAndAfterLevel6ToTheWin() {
        start();
        // Level 1 ends at 2500 and the later ones at 2300; levels run 1, 3, 5, 6.
        walkToTheEnd(2500);
        int[] next = { 3, 5, 6 };
        for (int i = 0; i < next.length; i++) {
            phone.toPlay();
            assertEquals(next[i], phone.canvas.iLevel);
            walkToTheEnd(2300);
        }
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.WIN);
        phone.waitFor(() -> phone.canvas.iStage == AbsCanvas.MENU);
    }

    @Test
    public void eachBossFiresItsOwnShots() {
        start();
        // Per boss level, the two shot types its boss must fire; Enemy.fire alternates them by
        // shot count, and the leader fires BOSS_5 each time.
        int[][] shots = { { 3, Bullet.BOSS_2, Bullet.BOSS_4 }, { 5, Bullet.BOSS_5, Bullet.BOSS_5 },
                { 6, Bullet.BOSS_1, Bullet.BOSS_3 } };
        for (int i = 0; i < shots.length; i++) {
            phone.playLevel(shots[i][0]);
            // Index 3 is the boss, the fourth entry in each level's row.
            Enemy boss = (Enemy) phone.canvas.screenEnemy.getElement(3);
            // 60 is within every boss's fire range: 200, 100 and 200.
            placeRole(boss, -60);
            for (int j = 1; j < 3; j++) {
                int type = shots[i][j];
                // Each poll refills the role's life, so the boss's shots never end the game while
                // the test waits.
                phone.waitFor(() -> {
                    role.iLifeValue = Role.LIFEMAX;
                    return hasShot(type);
                });
            }
            phone.paint();
        }
    }

    private boolean hasShot(int type) {
        ScreenBullet bullets = phone.canvas.screenBullet;
        for (int i = 0; i < bullets.getSize(); i++) {
            if (((Bullet) bullets.getElement(i)).iType == type) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theLowerOfTwoFiguresIsDrawnInFront() {
        start();
        Enemy enemy = firstEnemy();
        int x = GameObject.map.toScreenX(role.x) + 20;
        int y = GameObject.map.toScreenY(role.y);
        // the enemy comes up 3 a tick from 30 below the role, overlapping its feet
        phone.arrange(() -> {
            enemy.x = role.x + 10;
            enemy.y = role.y + 30;
        });
        Tools.sleep(200);
        int[] screen = phone.paint();
        // The pixels 5 above and 5 below the role's feet match while the one 40 above differs,
        // which the test reads as the lower enemy covering the role near its feet.
        assertEquals(screen[(y + 5) * 240 + x], screen[(y - 5) * 240 + x]);
        assertFalse(screen[(y - 40) * 240 + x] == screen[(y - 5) * 240 + x]);
    }

    @Test
    public void aStoneStopsAnEnemy() {
        start();
        Enemy enemy = firstEnemy();
        // level 1 has a stone at x 1250, y 230, 33 wide; the enemy stands left of it
        phone.arrange(() -> {
            // 1250 minus the gunman's width of 27 is 1223, its right edge against the stone; the
            // role at 1400 on the same line is 177 away, beyond the fire range of 150, so it only
            // tries to walk right, and x must stay 1223.
            enemy.x = 1250 - enemy.width;
            enemy.y = 230;
            role.x = 1400;
            role.y = 230;
            role.iDrawDirect = GameObject.LEFT;
        });
        Tools.sleep(1000);
        assertEquals(1250 - enemy.width, enemy.x);
    }
}
