/*
 * Defines the shots, thrown bombs and boss projectiles of the player, enemies and bosses, each
 * kind picked by an iType code. On each tick, update sets the hit box for the kind and moves the
 * object by a fixed step in its direction. It also destroys the object once iFlashIndex reaches a
 * limit set for that kind, and some kinds first add an Explode to gc.screenExplode. draw cuts a
 * sprite clip from static images that loadImage fills. hitRole, hitEnemy and hitGood test the
 * bullet against the player, an enemy list and an item list, and enemy hits subtract the player's
 * iAttack.
 */
import ToolUtils.Tools;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bullet extends GameObject {

    public static final byte MY_COMMON_FIRE = 0x00;
    
    public static final byte MY_BULLET_2 = 0x01;
    
    public static final byte BOOM = 0x02;
    
    public static final byte MY_BIG_FIRE = 0x03;
    
    public static final byte ENEMY_TYPE_1 = 0x05;
    
    /**
     * CAN is drawn from Good.box1 rather than from one of the images held here.
     */
    public static final byte CAN = 0x06;	//Bom can

    public static final byte BOSS_1 = 0x07;

    public static final byte BOSS_2 = 0x08;

    public static final byte BOSS_3 = 0x09;
    
    public static final byte BOSS_4 = 0x0A;
    
    public static final byte BOSS_5 = 0x0B;

    /**
     * These sprite sheets are static, so all bullets share them, and they stay loaded once
     * loadImage has set them.
     */
    private static Image imgBullet;
    private static Image imgBossFire1;
    private static Image imgBossFire4;
    private static Image imgBullet3;
    private static Image imgBullet4;

    /**
     * Instantiates a new bullet.
     */
    public Bullet() {
        // The bullet starts live; Explode instead calls create() in its constructor.
        isExist = true;
    }

    /**
     * Load image.
     */
    public static void loadImage() {
        // Each image is loaded only while it is still null, so repeated calls reuse what is
        // already loaded.
        if (imgBullet == null) {
            imgBullet = Tools.getImg("/images/bullet.png");
        }
        if (imgBullet3 == null) {
            imgBullet3 = Tools.getImg("/images/bullet3.png");
        }
        if (imgBullet4 == null) {
            imgBullet4 = Tools.getImg("/images/bullet4.png");
        }
        /*Load hinh vien dan cua Boss khi iLevel >= 6*/
        if (gc.iLevel >= 6) {
            // The boss fire images load only when gc.iLevel is 6 or more, and the BOSS_1 and
            // BOSS_3 draws read them, so those fields stay null until such a call.
            if (imgBossFire1 == null) {
                imgBossFire1 = Tools.getImg("/images/bossf1.png");
            }
            if (imgBossFire4 == null) {
                imgBossFire4 = Tools.getImg("/images/bossf4.png");
            }
        }
    }

    /**
     * Draw.
     */
    public void draw(Graphics g) {
        /* iDirection: 1 - trai, 2 - phai */
        switch (iType) {
        // CAN cycles through three 20-px columns starting at x 40 of Good.box1; for example
        // iFlashIndex 4 gives 40 + 20*1 = 60. Both facings use the same clip and offset.
        case CAN:
            switch (iDirection) {
            case LEFT:
                Tools.drawClip(g, Good.box1, map.toScreenX(x), y - 39, 40
                        + 20 * (iFlashIndex % 3), 0, 20, 39);
                break;
            case RIGHT:
                Tools.drawClip(g, Good.box1, map.toScreenX(x), y - 39, 40
                        + 20 * (iFlashIndex % 3), 0, 20, 39);
                break;
            }
            break;
        // MY_COMMON_FIRE and BOSS_2 draw nothing here, but update still gives them a size and a
        // lifetime.
        case MY_COMMON_FIRE:
            break;
        // MY_BIG_FIRE and ENEMY_TYPE_1 share the clip at x 30 of imgBullet, placed 7 px left or 13
        // px right of the screen x depending on facing. ENEMY_TYPE_1 takes its clip size from the
        // 15x12 box that update sets.
        case MY_BIG_FIRE:
            switch (iDirection) {
            case LEFT:
                Tools.drawClip(g, imgBullet, map.toScreenX(x) - 7, y - 33, 30,
                        0, 15, 12);
                break;
            case RIGHT:
                Tools.drawClip(g, imgBullet, map.toScreenX(x) + 13, y - 33, 30,
                        0, 15, 12);
                break;
            }
            break;
        // BOOM alternates two frames: iFlashIndex % 2 selects source x 0 or 15.
        case BOOM:
            switch (iDirection) {
            case LEFT:
                Tools.drawClip(g, imgBullet, map.toScreenX(x) - 20, y - 53, 15
                        * (iFlashIndex % 2), 0, 12, 15);
                break;
            case RIGHT:
                Tools.drawClip(g, imgBullet, map.toScreenX(x) + 30, y - 53, 15
                        * (iFlashIndex % 2), 0, 12, 15);
                break;
            }
            break;
        case ENEMY_TYPE_1:
            switch (iDirection) {
            case LEFT:
                Tools.drawClip(g, imgBullet, map.toScreenX(x) - 7, y - 33, 30,
                        0, width, height);
                break;
            case RIGHT:
                Tools.drawClip(g, imgBullet, map.toScreenX(x) + 13, y - 33, 30,
                        0, width, height);
                break;
            }
            break;
        // The source row is 11*(3 - iFlashIndex), giving rows 33, 22, 11 and 0 for indexes 0 to 3;
        // update destroys this type at index 4.
        case BOSS_1:
            switch (iDirection) {
            case LEFT:
                Tools.drawClip(g, imgBossFire1, map.toScreenX(x) - 13, y - 33,
                        0, 11 * (3 - iFlashIndex), 29, 11);
                break;
            case RIGHT:
                Tools.drawClip(g, imgBossFire1, map.toScreenX(x) + 13, y - 33,
                        0, 11 * (3 - iFlashIndex), 29, 11);
                break;
            }
            break;
        // Below index 10 (rising), BOSS_3 shows the clip at x 66, and from 10 on (falling) it
        // shows the clip at x 33. Facing right while falling uses Tools.clipTurn instead of
        // drawClip.
        case BOSS_3:
            switch (iDirection) {
            case LEFT:
                if (iFlashIndex < 10) {
                    Tools.drawClip(g, imgBossFire4, map.toScreenX(x) + 20,
                            y - 53, 66, 0, 33, 28);
                } else {
                    Tools.drawClip(g, imgBossFire4, map.toScreenX(x) + 20,
                            y - 53, 33, 0, 33, 28);
                }
                break;
            case RIGHT:
                if (iFlashIndex < 10) {
                    Tools.drawClip(g, imgBossFire4, map.toScreenX(x), y - 53,
                            66, 0, 33, 28);
                } else {
                    Tools.clipTurn(g, imgBossFire4, map.toScreenX(x), y - 53,
                            33, 0, 33, 28);
                }
                break;
            }
            break;
        case BOSS_2:
            break;
        // BOSS_4 uses the same 21x9 clip for both facings, drawn with drawClip facing left and
        // clipTurn facing right.
        case BOSS_4:
            switch (iDirection) {
            case LEFT:
                Tools.drawClip(g, imgBullet3, map.toScreenX(x) - 20, y - 25, 0,
                        0, 21, 9);
                break;
            case RIGHT:
                Tools.clipTurn(g, imgBullet3, map.toScreenX(x) + 30, y - 25,
                        0, 0, 21, 9);
                break;
            }
            break;
        // BOSS_5 alternates between rows 0 and 8 of imgBullet4 on each frame.
        case BOSS_5:
            switch (iDirection) {
            case LEFT:
                Tools.drawClip(g, imgBullet4, map.toScreenX(x) - 20, y - 10, 0,
                        8 * (iFlashIndex % 2), 45, 8);
                break;
            case RIGHT:
                Tools.drawClip(g, imgBullet4, map.toScreenX(x) + 20, y - 10, 0,
                        8 * (iFlashIndex % 2), 45, 8);
                break;
            }
            break;
        }
    }

    /**
     * Update.
     */
    public void update() {
        // Each branch sets width and height before moving, so the box that hitRole and the enemy
        // and item tests read matches the current type. A branch ends the bullet when iFlashIndex
        // hits its limit and otherwise calls setNextFrame.
        switch (iType) {
        // The two player strike types never move: a 35x25 box stays at the spawn point until index
        // 2 for MY_COMMON_FIRE or index 3 for MY_BULLET_2.
        case MY_COMMON_FIRE:
            width = 35;
            height = 25;
            if (iFlashIndex == 2) {
                destroy();
            } else
                setNextFrame();
            break;
        case MY_BULLET_2:
            width = 35;
            height = 25;
            if (iFlashIndex == 3) {
                destroy();
            } else
                setNextFrame();
            break;
        // If the index counts up by one from 0, the eight updates through index 7 move y by -30,
        // -20, -10, 0, 10, 20, 30 and 40 (net +40) and x by 80 px in total. The explosion is then
        // placed at the player's y, not the bomb's.
        case BOOM:
            width = 80;
            height = 80;
            switch (iDirection) {
            case LEFT:
                movePosY(iFlashIndex * 10 - 30);
                movePosX(-10);
                if (iFlashIndex == 7) {
                    destroy();
                    gc.screenExplode.addElement(new Explode(x - 20, gc.role.y,
                            Explode.BOOM));
                } else
                    setNextFrame();
                break;
            case RIGHT:
                movePosY(iFlashIndex * 10 - 30);
                movePosX(10);
                if (iFlashIndex == 7) {
                    destroy();
                    gc.screenExplode.addElement(new Explode(x, gc.role.y,
                            Explode.BOOM));
                } else
                    setNextFrame();
                break;
            }
            break;
        // At 15 px per update, counting from index 0 to 12 covers 13 * 15 = 195 px before destroy.
        case MY_BIG_FIRE:
            width = 5;
            height = 20;
            switch (iDirection) {
            case LEFT:
                movePosX(-15);
                break;
            case RIGHT:
                movePosX(15);
                break;
            }
            if (iFlashIndex == 12) {
                destroy();
            } else {
                setNextFrame();
            }
            break;
        // The test uses >= 15, so an index that starts past the limit still ends the bullet on its
        // first update.
        case ENEMY_TYPE_1:
            width = 15;
            height = 12;
            switch (iDirection) {
            case LEFT:
                movePosX(-15);
                break;
            case RIGHT:
                movePosX(15);
                break;
            }
            if (iFlashIndex >= 15) {
                destroy();
            } else {
                setNextFrame();
            }
            break;
        // CAN moves 10 px per update in either direction and ends once the index reaches 12 or
        // more.
        case CAN:
            width = 20;
            height = 40;
            switch (iDirection) {
            case LEFT:
                movePosX(-10);
                if (iFlashIndex >= 12) {
                    destroy();
                } else {
                    setNextFrame();
                }
                break;
            case RIGHT:
                movePosX(10);
                if (iFlashIndex >= 12) {
                    destroy();
                } else {
                    setNextFrame();
                }
                break;
            }
            break;
        // BOSS_1 moves 10 px per update; through indexes 0 to 4 that is 50 px before it is
        // destroyed.
        case BOSS_1:
            width = 29;
            height = 11;
            switch (iDirection) {
            case LEFT:
                movePosX(-10);
                break;
            case RIGHT:
                movePosX(10);
                break;
            }
            if (iFlashIndex == 4) {
                destroy();
            } else {
                setNextFrame();
            }
            break;
        // BOSS_2 is a stationary 208x15 strip that lasts until index 6; hitRole treats it as a
        // 3-damage type.
        case BOSS_2:
            width = 208;
            height = 15;
            if (iFlashIndex == 6) {
                destroy();
            } else {
                setNextFrame();
            }
            break;
        // BOSS_5 moves 10 px per update and is destroyed at index 6.
        case BOSS_5:
            width = 21;
            height = 10;
            switch (iDirection) {
            case LEFT:
                movePosX(-10);
                break;
            case RIGHT:
                movePosX(10);
                break;
            }
            if (iFlashIndex == 6) {
                destroy();
            } else {
                setNextFrame();
            }
            break;
        // Indexes 0 to 9 move y by -3*i, a total of -135. Indexes 10 to 20 move y by 3*(i-10), a
        // total of +165, and x by 10 each, 110 px in all. It lands 30 below its start, and only at
        // index 20 does it test the player and explode.
        case BOSS_3:
            switch (iDirection) {
            case LEFT:
                width = 50;
                height = 50;
                if (iFlashIndex < 10) {
                    movePosY(-iFlashIndex * 3);
                } else {
                    movePosY((iFlashIndex - 10) * 3);
                    movePosX(-10);
                }
                if (iFlashIndex == 20) {
                    hitRole(gc.role);
                    destroy();
                    gc.screenExplode.addElement(new Explode(x, y,
                            Explode.BOOM));
                } else
                    setNextFrame();
                break;
            case RIGHT:
                width = 50;
                height = 50;
                if (iFlashIndex < 10) {
                    movePosY(-iFlashIndex * 3);
                } else {
                    movePosY((iFlashIndex - 10) * 3);
                    movePosX(+10);
                }
                if (iFlashIndex == 20) {
                    hitRole(gc.role);
                    destroy();
                    gc.screenExplode.addElement(new Explode(x - 20, y,
                            Explode.BOOM));
                } else
                    setNextFrame();
                break;
            }
            break;
        // BOSS_4 drifts 2 in y and 10 in x per update, and checks the player only once, at index
        // 6, just before exploding.
        case BOSS_4:
            width = 40;
            height = 30;
            switch (iDirection) {
            case LEFT:
                movePosY(2);
                movePosX(-10);
                if (iFlashIndex == 6) {
                    hitRole(gc.role);
                    destroy();
                    gc.screenExplode.addElement(new Explode(x - 20, y,
                            Explode.BOOM));
                } else
                    setNextFrame();
                break;
            case RIGHT:
                movePosY(2);
                movePosX(10);
                if (iFlashIndex == 6) {
                    hitRole(gc.role);
                    destroy();
                    gc.screenExplode.addElement(new Explode(x, y,
                            Explode.BOOM));
                } else
                    setNextFrame();
                break;
            }
            break;
        }
    }

    /**
     * Hit role.
     * 
     * @param role
     *            the role
     */
    public void hitRole(Role role) {
        // Both boxes extend up from their y (bottom edge) by their height and right from x by
        // their width. Every comparison is strict, so boxes that only touch do not hit, and a
        // positive iSuperCount blocks any damage.
        if (role.isExist
                && role.x + role.width > x
                && role.x < x + width
                && (role.y - role.height < y && role.y > y - height)
                && role.iSuperCount <= 0) {
            // Damage is 3 for BOSS_2, BOSS_4 and BOSS_5, 4 for BOSS_3 and 2 for every other type.
            if (iType == BOSS_2 || iType == BOSS_4 || iType == BOSS_5) {
                role.lostBlood(3);
            } else if (iType == BOSS_3) {
                role.lostBlood(4);
            } else
                role.lostBlood(2);
        }
    }

    /**
     * Tru mau enemy neu bi trung dan.
     * 
     * @param e
     *            the enemy
     */
    private boolean damageEnemy(Enemy e) {
        // Enemy.hitBullet decides whether they overlap. The damage is the player's iAttack read at
        // the moment of the hit, not a value stored in the bullet.
        if (e.hitBullet(this)) {
            e.iLifeValue -= gc.role.iAttack;
            return true;
        }
        return false;
    }

    /**
     * damageEnemy runs on each enemy whose isExist is set, in vector order; this method does not
     * destroy the bullet.
     */
    public void hitEnemy(Vector enemies) {
        Enemy e;
        for (int i = 0; i < enemies.size(); i++) {
            e = (Enemy) enemies.elementAt(i);
            if (e.isExist) {
                if (damageEnemy(e) && iType == ENEMY_TYPE_1
                        && iType == BOSS_1 && iType == BOSS_2
                        && iType == BOSS_3)
                    break;
            }
        }
    }

    /**
     * Returns whatever Good.hitBullet reports for this bullet.
     */
    public boolean hitGood(Good good) {
        if (good.hitBullet(this))
            return true;
        else
            return false;
    }

    /**
     * Stops at the first living item that reports a hit, so one call affects at most one item.
     */
    public void hitGood(Vector goods) {
        Good b;
        for (int i = 0; i < goods.size(); i++) {
            b = (Good) goods.elementAt(i);
            if (b.isExist && hitGood(b))
                break;
        }
    }
}
