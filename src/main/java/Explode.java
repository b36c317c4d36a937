/*
 * Plays short explosion animations at a world position, which Bullet adds to gc.screenExplode when
 * bombs and boss shots end. The three-argument constructor sets the frame size for the type and
 * resets the frame. init loads both sprite sheets once, draw cuts frame column width*iFlashIndex,
 * and update destroys the object when the index reaches the limit for its type.
 */
import ToolUtils.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Explode extends GameObject {
    
    /**
     * No dan.
     */
    public static final byte EXPLODE = 0x01;
	
    public static final byte BOOM = 0x02;
    /** Anh <B>vu no dan</B> */
    private static Image imgExplode;
    
    /** The img boom. */
    private static Image imgBoom;
    
    /**
     * Instantiates a new explode.
     */
    public Explode() {

    }

    /**
     * Instantiates a new explode.
     * 
     * @param x
     *            the x
     * @param y
     *            the y
     * @param iType
     *            the i type
     */
    public Explode(int x, int y, int iType) {
        // create() runs before the fields are set; the no-argument constructor leaves position,
        // type and size unset.
        create();
        this.x = x;
        this.y = y;
        this.iType = iType;
        // width and height also serve as the frame size: EXPLODE frames are 28x35 and BOOM frames
        // 45x48. Any other type keeps no size, and draw and update skip it.
        switch (this.iType) {
        case EXPLODE:
            width = 28;
            height = 35;
            resetFrame();
            break;
        case BOOM:
            width = 45;
            height = 48;
            resetFrame();
            break;
        }
    }

    /**
     * Load image.
     */
    public static void init() {
        if (imgExplode == null)
            imgExplode = Tools.getImg("/images/explode.png");
        if (imgBoom == null) {
            imgBoom = Tools.getImg("/images/boom.png");
        }
    }

    /**
     * Draw.
     */
    public void draw(Graphics g) {

        switch (iType) {
        case EXPLODE:
            // The source x is width*iFlashIndex, so BOOM at index 2 reads x 90. The sprite's
            // bottom sits at the screen y.
            Tools.drawClip(g, imgExplode, map.toScreenX(x), map.toScreenY(y)
                    - height, width * iFlashIndex, 0, width, height);
            break;
        case BOOM:
            Tools.drawClip(g, imgBoom, map.toScreenX(x), map.toScreenY(y) - 48,
                    width * iFlashIndex, 0, width, height);
            break;
        }
    }

    /**
     * Update.
     */
    public void update() {

        switch (iType) {
        case EXPLODE:
            // EXPLODE shows indexes 0 to 3 and BOOM 0 to 2, each ending on the update where the
            // index reaches its limit.
            if (iFlashIndex >= 4) {
                destroy();
            } else {
                setNextFrame();
            }
            break;
        case BOOM:
            if (iFlashIndex >= 3) {
                destroy();
            } else {
                setNextFrame();
            }
            break;
        }
    }
}
