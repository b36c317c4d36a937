import ToolUtils.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One enemy: once on screen it walks at the role and fires its own shots at it; iType picks its
 * sheet, its strength and its shots.
 */
public class Enemy extends GameObject {

    /** Common gunman, on every level. */
    public static final byte GUNMAN = 0;
    /** Level 3 robot: the electric strip and planted bombs. */
    public static final byte ROBOT = 1;
    /** Level 5 gang leader: throws knives. */
    public static final byte LEADER = 2;
    /** Level 6 machine. */
    public static final byte MACHINE = 3;

    /** Per type: frame width, frame height, life, score, step, fire range, cool-down in ticks. */
    private static final int[][] KINDS = { { 27, 44, 30, 100, 3, 150, 20 },
            { 40, 60, 300, 1000, 2, 200, 25 }, { 30, 48, 200, 1000, 4, 100, 15 },
            { 60, 70, 400, 2000, 2, 200, 20 } };

    /** The strip of BOSS_2 is this wide (Bullet.update). */
    private static final int STRIP_WIDTH = 208;

    /** Three 29x29 frames of blood, drawn over the role while it is hurt. */
    public static Image blood;
    /**
     * One sheet per type, indexed by iType; each frame is KINDS[type][0] wide.
     */
    private static Image[] sheets = new Image[KINDS.length];

    public int iLifeValue;
    private int iFireCount;
    private int iShotCount;

    /**
     * type must be 0 to 3, as it indexes KINDS. The fire count starts at the full cool-down, so no
     * enemy fires on its first visible tick.
     */
    public Enemy(int x, int y, int type) {
        create();
        this.x = x;
        this.y = y;
        this.iType = type;
        width = KINDS[type][0];
        // a footprint, as for the role
        height = 10;
        iLifeValue = KINDS[type][2];
        iFireCount = KINDS[type][6];
        iDrawDirect = LEFT;
    }

    /**
     * Loads only the images still missing, so calling this for every level reads each file once.
     */
    public static void loadImage() {
        if (blood == null) {
            blood = Tools.getImg("/images/blood.png");
        }
        for (int i = 0; i < sheets.length; i++) {
            if (sheets[i] == null) {
                sheets[i] = Tools.getImg("/images/enemy" + i + ".png");
            }
        }
    }

    public boolean hitBullet(Bullet bullet) {
        // An enemy whose life has run out stays listed until its next update, and takes no more
        // hits in between.
        return isExist && iLifeValue > 0 && hitWith(bullet);
    }

    public void update() {
        // Death waits for the tick after life reaches zero; the score comes from KINDS, so a
        // gunman gives 100.
        if (iLifeValue <= 0) {
            destroy();
            gc.screenExplode.createExplode(x, y);
            gc.iScore += KINDS[iType][3];
            return;
        }
        // Off screen, an enemy neither counts down its cool-down nor moves.
        if (!map.isVisible(this)) {
            return;
        }
        int[] kind = KINDS[iType];
        int distanceX = gc.role.x - x;
        int distanceY = gc.role.y - y;
        iDrawDirect = distanceX < 0 ? LEFT : RIGHT;
        if (iFireCount > 0) {
            iFireCount--;
        }
        // For a gunman: within 150 across and 6 up or down. The cool-down must have run out first.
        if (iFireCount == 0 && Math.abs(distanceX) <= kind[5] && Math.abs(distanceY) <= 6) {
            fire();
            iFireCount = kind[6];
            // Frame 2 is the firing frame; returning here means no step on the tick of a shot.
            iFlashIndex = 2;
            return;
        }
        // walks up to arm's length of the role, and lines up with it
        if (Math.abs(distanceX) > 30) {
            iDirection = iDrawDirect;
            if (map.isEnemyCanMove(this)) {
                movePosX(distanceX < 0 ? -kind[4] : kind[4]);
            }
        }
        if (distanceY != 0) {
            iDirection = distanceY < 0 ? UP : DOWN;
            if (map.isEnemyCanMove(this)) {
                // The step is clamped so the enemy stops on the role's line: with step 3 and
                // distanceY 2 it moves 2.
                movePosY(Math.max(-kind[4], Math.min(kind[4], distanceY)));
            }
        }
        actionFrame(1);
    }

    private void fire() {
        Bullet b = new Bullet();
        switch (iType) {
        case ROBOT:
            // Even and odd shots alternate, so the robot fires BOSS_2, BOSS_4, BOSS_2 and so on.
            b.iType = iShotCount % 2 == 0 ? Bullet.BOSS_2 : Bullet.BOSS_4;
            break;
        case LEADER:
            b.iType = Bullet.BOSS_5;
            break;
        case MACHINE:
            b.iType = iShotCount % 2 == 0 ? Bullet.BOSS_1 : Bullet.BOSS_3;
            break;
        default:
            b.iType = Bullet.ENEMY_TYPE_1;
            break;
        }
        iShotCount++;
        b.x = x;
        // the strip stands still, so it starts on the role's side
        if (b.iType == Bullet.BOSS_2 && iDrawDirect == LEFT) {
            // For the robot, 40 wide, this gives x - 168, so the strip ends at the enemy's right
            // edge.
            b.x = x + width - STRIP_WIDTH;
        }
        b.y = y;
        b.iDirection = iDrawDirect;
        gc.screenBullet.addBullet(b);
    }

    public void draw(Graphics g) {
        int w = KINDS[iType][0];
        int h = KINDS[iType][1];
        // frames 0 and 1 walk, frame 2 fires; the sheet faces right
        if (iDrawDirect == LEFT) {
            // y is the feet, so the frame is drawn h above it; frame n starts n*w across the
            // sheet.
            Tools.clipTurn(g, sheets[iType], map.toScreenX(x), map.toScreenY(y) - h, w * iFlashIndex, 0, w, h);
        } else {
            Tools.drawClip(g, sheets[iType], map.toScreenX(x), map.toScreenY(y) - h, w * iFlashIndex, 0, w, h);
        }
    }
}
