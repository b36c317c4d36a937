/*
 * Drives the player character as a small state machine keyed on iType. keyPressed and keyReleased
 * choose an action from STAY; update advances that action's frame, movement, ammunition and magic
 * once per tick; draw picks the sprite frame for the action and facing. Sprite sheets live in
 * static fields, and loadImage, run at the top of draw, keeps one of them loaded. Shots leave
 * through fireBullet into gc.screenBullet, some from update and some from draw. lostBlood records
 * the position and directions at death so buyLife can revive the role there, while loadLevel
 * starts a level afresh.
 */
import ToolUtils.Tools;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Role extends GameObject
{
    /**
     * Action codes stored in iType; loadImage, update and draw switch on them.
     */
    public static final byte RUN=1;
    public static final byte FIRE0=2;
    public static final byte FIRE1=3;
    public static final byte STAY=4;
    public static final byte FIRE_2=5;
    public static final byte HURT=6;
    public static final byte JUMP_FIRE=8;
    public static final byte BOOM=9;
    /**
     * Set by keyPressed when any key is pressed during FIRE0; when FIRE0 ends, update chains into
     * FIRE1 instead of standing and then clears the flag.
     */
    public boolean isTwoFire;
    /**
     * The sheets are static, so every Role shares them; RUN and STAY share role.png, FIRE0 and
     * FIRE1 share fire.png, FIRE_2 and JUMP_FIRE share fire_2.png.
     */
    private static Image imageRole;
    private static Image imageFire;
    private static Image imageFire2;
    private static Image imageFire3;
    private static Image imageHurt;
    public int iLifeValue;
    public int iMagicValue;
    /**
     * Static regeneration counters shared by all Role instances: addMagic counts updates, and one
     * magic point is added when it exceeds addMagic_Time. At 0 that gives one point per update; at
     * 2 the counter goes 1, 2, 3, then resets, so one point every third update.
     */
    public static int addMagic_Time=0;
    public static int addMagic=0;
    public static final int LIFEMAX=10;
    public static final int MAGICMAX=150;
    public static final int BOOMMAX=3;
    public static final int GUNMAX=20;
    public int iSpeedY;
    /**
     * Counts down by one per update and stops at 0; loadLevel and resetRole start it at 20, and a
     * hit that does not kill in lostBlood sets it to 25.
     */
    public int iSuperCount;
    /**
     * Position saved by lostBlood at the moment of death and put back by buyLife.
     */
    public int safeX;
    public int safeY;
    /**
     * Copies of iDirection and iDrawDirect taken by lostBlood, so buyLife restores the movement
     * and facing directions as well as the position.
     */
    public int iDirect;
    public int iDrawDirection;
    /**
     * Ammunition for FIRE_2 (iGun) and BOOM (iBoom); keyPressed refuses those actions at 0, and
     * update spends one when the action completes.
     */
    public int iGun;
    public int iBoom;
    /**
     * Written by ScreenBullet.update each tick: 10 for ordinary and big shots, 20 for cans and 50
     * for bombs.
     */
    public int iAttack;
    public Role()
    {
    }

    public void buyGun()
    {
        // Adds five shots; unlike addBlood, no cap is applied, so iGun can pass GUNMAX.
        iGun+=5;
    }

    public void buyBoom()
    {
        // Adds three bombs; BOOMMAX is not applied here.
        iBoom+=3;
    }

    // keeps only the sprite sheet needed by the current action loaded
    private void loadImage()
    {
        // Each case nulls every sheet the action does not use and loads its own only if it is
        // missing, so going from RUN to STAY keeps imageRole, while going from STAY to FIRE0 drops
        // it and reloads it on the return.
        switch(iType)
        {
            case RUN:
            case STAY:
                imageFire=null;
                imageFire2=null;
                imageFire3=null;
                imageHurt=null;
                if(imageRole==null){
                    imageRole=Tools.getImg("/images/role.png");
                }
                break;
            case FIRE0:
            case FIRE1:
                imageRole=null;
                imageFire2=null;
                imageFire3=null;
                imageHurt=null;
                if(imageFire==null){
                    imageFire=Tools.getImg("/images/fire.png");
                }
                break;
            case FIRE_2:
            case JUMP_FIRE:
                imageRole=null;
                imageFire=null;
                imageFire3=null;
                imageHurt=null;
                if(imageFire2==null){
                    imageFire2=Tools.getImg("/images/fire_2.png");
                }
                break;
            case HURT:
                imageRole=null;
                imageFire=null;
                imageFire2=null;
                imageFire3=null;
                if(imageHurt==null)imageHurt=Tools.getImg("/images/beida.png");
                break;
            case BOOM:
                imageRole=null;
                imageFire=null;
                imageFire2=null;
                imageHurt=null;
                if(imageFire3==null)
                imageFire3=Tools.getImg("/images/fire_3.png");
                break;
        }
    }

    public void addBlood(int amount)
    {
        iLifeValue+=amount;
        // Caps life at LIFEMAX; for example 8 plus 5 gives 13, which is clamped to 10.
        if(iLifeValue>LIFEMAX)iLifeValue=LIFEMAX;
    }

    /**
     * Places the role at the level start, x 30 and 10 above Map.GROUND, with full life and magic
     * and iSuperCount at 20. iGun and iBoom carry over from the previous level, except on level 1,
     * where both start at 10.
     */
    public void loadLevel()
    {
        iSuperCount=20;
        iSpeedY=0;
        create();
        iType=STAY;
        x=30;
        y=Map.GROUND-10;
        iLifeValue=LIFEMAX;
        iMagicValue=MAGICMAX;
        moveRight();
        if(gc.iLevel==1){
            this.iGun=10;
            this.iBoom=10;
        }
    }

    /**
     * Same start state as loadLevel, but ammunition is always refilled to GUNMAX/2, that is 10
     * shots, and 10 bombs; buyLife uses it to revive the role.
     */
    private void resetRole()
    {
        iSuperCount=20;
        iSpeedY=0;
        create();
        iType=STAY;
        x=30;
        y=Map.GROUND-10;
        iLifeValue=LIFEMAX;
        iMagicValue=MAGICMAX;
        iGun=GUNMAX/2;
        iBoom=10;
        moveRight();
    }

    public void draw(Graphics g)
    {
        // loadImage runs before the isExist check, so the sheets are swapped even while the role
        // is destroyed.
        loadImage();
        if(!isExist)
            return;
        // Each sprite's bottom edge sits at the role's y, because the frame height (44 or 51) is
        // subtracted from the screen y; the frame's column in the sheet is its index times the
        // frame width.
        switch(iType)
        {
		    // iDrawDirect LEFT draws mirrored with clipTurn, RIGHT draws unmirrored; the idle
		    // blink swaps frames after 4 of the 6-step cycle.
		    case STAY:
			    switch(iDrawDirect)
                {
                    case LEFT:
                        if(iFlashIndex<4)
                        {
                            Tools.clipTurn(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,0,0,27,44);
                            break;
                        }
                        Tools.clipTurn(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,27,0,27,44);
                        break;

                    case RIGHT:
                        if(iFlashIndex<4)
                        {
                            Tools.drawClip(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,0,0,27,44);
                            break;
                        }
                        Tools.drawClip(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,27,0,27,44);
                        break;
                }
                break;

            case HURT:
                // Facing LEFT uses the first 27-pixel hurt frame and RIGHT the second, both
                // unmirrored; the blood splash from Enemy.blood advances one 29-pixel frame per
                // iFlashIndex, 0 to 2 while update keeps HURT.
                switch (iDrawDirect)
                {
                    case LEFT:
                        Tools.drawClip(g, imageHurt, map.toScreenX(x), map.toScreenY(y) - 44, 0, 0, 27, 44);
                        Tools.drawClip(g, Enemy.blood, map.toScreenX(x), y-43, iFlashIndex*29, 0, 29, 29);
                        break;

                    case RIGHT:
                        Tools.drawClip(g, imageHurt, map.toScreenX(x), map.toScreenY(y) - 44, 27, 0, 27, 44);
                        Tools.drawClip(g, Enemy.blood, map.toScreenX(x), y - 43, iFlashIndex*29, 0, 29, 29);
                        break;
                }
                break;
            case RUN:
                switch(iDrawDirect)
                {
                    case LEFT:
                        // Run frames are columns 2 to 4 of role.png (x 54, 81, 108); an
                        // iFlashIndex outside 0 to 2 draws nothing.
                        switch(iFlashIndex)
                        {
                            case 0:
                                Tools.clipTurn(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,27*2,0,27,44);
                                break;

                            case 1:
                                Tools.clipTurn(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,27*3,0,27,44);
                                break;

                            case 2:
                                Tools.clipTurn(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,27*4,0,27,44);
                                break;
                        }
                        break;

                    case RIGHT:
                        switch(iFlashIndex)
                        {
                            case 0:
                                Tools.drawClip(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,27*2,0,27,44);
                                break;

                            case 1:
                                Tools.drawClip(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,27*3,0,27,44);
                                break;

                            case 2:
                                Tools.drawClip(g,imageRole,map.toScreenX(x),map.toScreenY(y)-44,27*4,0,27,44);
                                break;
                        }
                        break;
                }
                break;
            case FIRE0:
                switch(iDrawDirect)
                {
                    case LEFT:
                        switch(iFlashIndex)
                        {
                            case 0:
                                // For LEFT facing the shot is spawned here in draw at frame 0, 15
                                // units behind x to match the 15-pixel shift of the mirrored
                                // sprite; RIGHT-facing FIRE0 shots come from update instead.
                                fireBullet(x-15,y,Bullet.MY_COMMON_FIRE);
                                Tools.clipTurn(g,imageFire,map.toScreenX(x)-15,map.toScreenY(y)-51,0,0,42,51);
                                break;

                            case 1:
                                Tools.clipTurn(g,imageFire,map.toScreenX(x)-15,map.toScreenY(y)-51,42,0,42,51);
                                break;

                            case 2:
                                Tools.clipTurn(g,imageFire,map.toScreenX(x)-15,map.toScreenY(y)-51,42*2,0,42,51);
                                break;
                        }
                        break;

                    case RIGHT:
                        switch(iFlashIndex)
                        {
                            case 0:
                                Tools.drawClip(g,imageFire,map.toScreenX(x),map.toScreenY(y)-51,0,0,42,51);
                                break;

                            case 1:
                                Tools.drawClip(g,imageFire,map.toScreenX(x),map.toScreenY(y)-51,42,0,42,51);
                                break;

                            case 2:
                                Tools.drawClip(g,imageFire,map.toScreenX(x),map.toScreenY(y)-51,42*2,0,42,51);
                                break;
                        }
                        break;
                }
                break;

            case FIRE1:
                switch(iDrawDirect)
                {
                    case LEFT:
                        switch(iFlashIndex)
                        {
                            case 0:
                                // FIRE1 uses columns 3 to 5 of fire.png and, like FIRE0, spawns
                                // its left-facing shot from draw.
                                fireBullet(x-15,y,Bullet.MY_BULLET_2);
                                Tools.clipTurn(g,imageFire,map.toScreenX(x)-15,map.toScreenY(y)-51,42*3,0,42,51);
                                break;

                            case 1:
                                Tools.clipTurn(g,imageFire,map.toScreenX(x)-15,map.toScreenY(y)-51,42*4,0,42,51);
                                break;

                            case 2:
                                Tools.clipTurn(g,imageFire,map.toScreenX(x)-15,map.toScreenY(y)-51,42*5,0,42,51);
                                break;
                        }
                        break;

                    case RIGHT:
                        switch(iFlashIndex)
                        {
                            case 0:
                                Tools.drawClip(g,imageFire,map.toScreenX(x),map.toScreenY(y)-51,42*3,0,42,51);
                                break;

                            case 1:
                                Tools.drawClip(g,imageFire,map.toScreenX(x),map.toScreenY(y)-51,42*4,0,42,51);
                                break;

                            case 2:
                                Tools.drawClip(g,imageFire,map.toScreenX(x),map.toScreenY(y)-51,42*5,0,42,51);
                                break;
                        }
                        break;
                }
                break;

            case JUMP_FIRE:
                // The y offsets -55, -66, -55 and -50 over frames 0 to 3 lift the sprite and let
                // it settle, and the shot leaves at frame 1, the top of the hop, for both facings.
                // Frame 3 can be drawn because update tests iFlashIndex > 2 before it advances the
                // frame.
                switch(iDrawDirect)
                {
                    case LEFT:
                        switch(iFlashIndex)
                        {
                            case 0:
                                Tools.clipTurn(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-55,0,0,41,44);
                                break;

                            case 1:
                                fireBullet(x-15,y,Bullet.MY_BULLET_2);
                                Tools.clipTurn(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-66,41,0,41,44);
                                break;

                            case 2:
                                Tools.clipTurn(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-55,41,0,41,44);
                                break;

                            case 3:
                                Tools.clipTurn(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-50,41,0,41,44);
                                break;
                        }
                        break;

                    case RIGHT:
                        switch(iFlashIndex)
                        {
                            case 0:
                                Tools.drawClip(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-55,0,0,41,44);
                                break;

                            case 1:
                                fireBullet(x+10,y,Bullet.MY_BULLET_2);
                                Tools.drawClip(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-66,41,0,41,44);
                                break;

                            case 2:
                                Tools.drawClip(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-55,41,0,41,44);
                                break;

                            case 3:
                                Tools.drawClip(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-50,41,0,41,44);
                                break;
                        }
                        break;
                }
                break;

            case FIRE_2:
                // Drawn only while shots remain; with iGun at 0 nothing is drawn, and update
                // returns the role to STAY.
                if(iGun > 0)
                {
                    switch(iDrawDirect)
                    {
                        case LEFT:
                            switch(iFlashIndex)
                            {
                                case 0:
                                    Tools.clipTurn(g,imageFire2,map.toScreenX(x)-14,map.toScreenY(y)-44,41*2,0,41,44);
                                    break;

                                case 1:
                                    Tools.clipTurn(g,imageFire2,map.toScreenX(x)-14,map.toScreenY(y)-44,41*3,0,41,44);
                                    break;

                                case 2:
                                    Tools.clipTurn(g,imageFire2,map.toScreenX(x)-14,map.toScreenY(y)-44,41*4,0,41,44);
                                    break;
                            }
                            break;

                        case RIGHT:
                            switch(iFlashIndex)
                            {
                                case 0:
                                    Tools.drawClip(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-44,41*2,0,41,44);
                                    break;

                                case 1:
                                    Tools.drawClip(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-44,41*3,0,41,44);
                                    break;

                                case 2:
                                    Tools.drawClip(g,imageFire2,map.toScreenX(x),map.toScreenY(y)-44,41*4,0,41,44);
                                    break;
                            }
                            break;
                    }
                }
                break;

            case BOOM:
                if(iBoom > 0)
                {
                    switch(iDrawDirect)
                    {
                        case LEFT:
                            switch(iFlashIndex)
                            {
                                case 0:
                                    Tools.clipTurn(g,imageFire3,map.toScreenX(x),map.toScreenY(y)-44,0,0,33,44);
                                    break;

                                case 1:
                                    Tools.clipTurn(g,imageFire3,map.toScreenX(x),map.toScreenY(y)-44,33,0,33,44);
                                    break;

                                case 2:
                                    Tools.clipTurn(g,imageFire3,map.toScreenX(x),map.toScreenY(y)-44,33*2,0,33,44);
                                    break;
                            }
                            break;

                        case RIGHT:
                            switch(iFlashIndex)
                            {
                                case 0:
                                    Tools.drawClip(g,imageFire3,map.toScreenX(x),map.toScreenY(y)-44,0,0,33,44);
                                    break;

                                case 1:
                                    Tools.drawClip(g,imageFire3,map.toScreenX(x),map.toScreenY(y)-44,33,0,33,44);
                                    break;

                                case 2:
                                    Tools.drawClip(g,imageFire3,map.toScreenX(x),map.toScreenY(y)-44,33*2,0,33,44);
                                    break;
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Revives the role after death. resetRole rebuilds the start state, then the position and
     * directions saved by lostBlood overwrite it, so the role reappears where it died; done in the
     * other order, x and y would stay at the level start.
     */
    public void buyLife()
    {
        resetRole();
        x=safeX;
        y=safeY;
        iDirection=iDirect;
        iDrawDirect=iDrawDirection;
    }

    public void update()
    {
        if(!isExist)return;
        // Magic regenerates only below MAGICMAX; at full magic the counter is held at 0, so
        // regeneration starts a fresh count after the next spend.
        if(iMagicValue<MAGICMAX)
        {
            addMagic++;
            if(addMagic>addMagic_Time)
            {
                addMagic=0;
                iMagicValue++;
            }
        }
        else{
            addMagic=0;
        }
        switch(iType)
        {
            case RUN:
                // width and height are set again for each action every tick; the wider actions
                // FIRE1, FIRE_2 and JUMP_FIRE use 37, and BOOM uses 33.
                width = 27;
                height = 10;
                actionFrame(2);
                moveWithLimit();//move
                break;
            case FIRE0:
                width = 27;
                height = 10;
                // Only RIGHT-facing shots are spawned here; LEFT-facing FIRE0 and FIRE1 shots come
                // from draw.
                switch(iDrawDirect)
                {
                    case RIGHT:
                        if(iFlashIndex==0)
                        {
                            fireBullet(x,y,Bullet.MY_COMMON_FIRE);
                        }
                        break;
                }
                setNextFrame();
                // Once past frame 2 the action ends: a second press during FIRE0 chains into
                // FIRE1, otherwise the role stands, and the flag is cleared either way so the next
                // FIRE0 starts unchained.
                if(iFlashIndex>2)
                {
                    if(isTwoFire)iType=FIRE1;
                    else        setStand();
                    resetFrame();
                    isTwoFire=false;
                }
                break;
            case FIRE1:
                width = 37;
                height = 10;
                switch(iDrawDirect)
                {
                    case RIGHT:
                        if(iFlashIndex==0){
                            fireBullet(x,y,Bullet.MY_BULLET_2);
                        }
                        break;
                }
                setNextFrame();
                if(iFlashIndex>2)
                {
                    setStand();
                }
                break;
            case STAY:
            	this.width=27;
            	this.height=10;
                // The idle index cycles 0 to 5; draw shows the first frame for 0 to 3 and the
                // second for 4 and 5.
                iFlashIndex=(iFlashIndex+1)%6;
                break;
            case FIRE_2:
                width = 37;
                height = 10;
                // The big shot leaves only when the animation passes frame 2, and it costs one
                // iGun. With iGun at 1 the shot fires, iGun drops to 0, and the next key 7 press
                // is refused; if iGun is already 0 here, the action is dropped at once.
                if(iGun > 0)
                {
                    setNextFrame();
                    if(iFlashIndex > 2)
                    {
                        fireBullet(x,y,Bullet.MY_BIG_FIRE);
                        iGun--;
                        setStand();
                    }
                }
                else
                    setStand();
                break;
            case HURT:
                // Knockback: the role slides 4 units per tick away from the way it faces. Starting
                // from the frame 0 set by lostBlood, that lasts three ticks, after which it goes
                // to STAY without resetting iFlashIndex.
                switch (iDrawDirect)
                {
                    case LEFT:
                        movePosX(4);
                        break;

                    case RIGHT:
                        movePosX(-4);
                        break;
                }
                iFlashIndex++;
                if(iFlashIndex > 2)
                {
                    iType = STAY;
                }
                break;
            case JUMP_FIRE:
                width=37;
                height=10;
                // Unlike the firing actions, JUMP_FIRE also moves every tick through
                // moveWithLimit, in the direction keyPressed set.
                if(iFlashIndex>2)
                {
                    setStand();
                }
                else
                    setNextFrame();
                moveWithLimit();
                break;
            case BOOM:
                width = 33;
                height = 10;
                // A bomb is thrown only when the animation passes frame 2, and it costs one iBoom;
                // with none left the role stands at once.
                if(iBoom > 0)
                {
                    setNextFrame();
                    if(iFlashIndex > 2)
                    {
                        fireBullet(x,y,Bullet.BOOM);
                        iBoom--;
                        setStand();
                    }
                }
                else
                    setStand();
                break;
        }
        if(iSuperCount>0)iSuperCount--;
    }
    /**
     * Moves 6 units horizontally or 3 vertically in iDirection, and only when the map allows. A
     * left step needs x >= 6 and a right step x <= 2570, so x stays between 0 and 2576. Levels 4
     * and 5 keep y 10 units inside Map.UPLINE and Map.DOWNLINE, while other levels clamp y to the
     * lines themselves.
     */
    private void moveWithLimit()
    {
        if(!map.isRoleCanMove(this))
         return;
        if(gc.iLevel==4)
        {
        	switch(iDirection)
            {
                case LEFT:
                    if(x >= 6)
                        movePosX(-6);
                    break;
                case RIGHT:
                    if(x <= 2570)
                        movePosX(6);
                    else
                    {
                       // On level 4, a right step past x 2570 sets gc.iLevel to 3 and puts the
                       // role at x 2250 instead of moving it.
                       gc.iLevel=3;
                       x=2250;
                    }
                    break;
                case UP:
                	y-=3;
                    if(y<Map.UPLINE+10)
                        y=Map.UPLINE+10;
                    break;
                case DOWN:
                	y+=3;
                    if(y>Map.DOWNLINE-10)
                        y=Map.DOWNLINE-10;
                    break;
            }
        }
        else if(gc.iLevel==5)
        {
        	switch(iDirection)
            {
                case LEFT:
                    if(x >= 6)
                        movePosX(-6);
                    break;
                case RIGHT:
                    if(x <= 2570)
                        movePosX(6);
                    break;
                case UP:
                	y-=3;
                    if(y<Map.UPLINE+10)
                        y=Map.UPLINE+10;
                    break;
                case DOWN:
                	y+=3;
                    if(y>Map.DOWNLINE-10)
                        y=Map.DOWNLINE-10;
                    break;
            }
        }
        else
        { 
        	switch(iDirection)
            {
                case LEFT:
                    if(x >= 6)
                        movePosX(-6);
                    break;
                case RIGHT:
                    if(x <= 2570)
                        movePosX(6);
                    break;
                case UP:
                	y-=3;
                    if(y<Map.UPLINE)
                        y=Map.UPLINE;
                    break;
                case DOWN:
                	y+=3;
                    if(y>Map.DOWNLINE)
                        y=Map.DOWNLINE;
                    break;
            }	
        }
    }

    /**
     * Any hit restarts HURT at frame 0 and subtracts iBlood with no floor; for example, life 3 hit
     * for 5 gives -2, which counts as death. On death the position and both directions are saved
     * for buyLife, then gc.roleDeath and destroy run, and the explosion is placed at the death
     * point.
     */
    public void lostBlood(int iBlood)
    {
        if(!isExist)return;
        iDrawDirection = iDrawDirect;
        iType=HURT;
        iFlashIndex=0;
        iLifeValue-=iBlood;
        if(iLifeValue<=0)
        {
            safeX=x;
            safeY=y;
            iDrawDirection = iDrawDirect;
            iDirect = iDirection;
            gc.roleDeath();
            destroy();
            gc.screenExplode.createExplode(x,y);
        }
        else
            iSuperCount=25;
    }

   /**
    * The bullet takes its direction from the current facing, and bulletType becomes the iType
    * ScreenBullet switches on.
    */
   private void fireBullet(int ix,int iy,int bulletType)
   {
       Bullet b=new Bullet();
       b.iType=bulletType;
       b.x=ix;
       b.y=iy;
       b.iDirection=iDrawDirect;
       gc.screenBullet.addBullet(b);
   }

    /**
     * Returns the role to idle at frame 0; used when an action's animation ends or its ammunition
     * runs out.
     */
    private void setStand()
    {
        iType=STAY;
        iFlashIndex=0;
    }

    /**
     * Keys act only while the role stands. During FIRE0 any key marks a second shot, and in every
     * other action presses are ignored.
     */
    public void keyPressed(int key)
    {
    	if(!isExist)return;
    	switch(iType)
        {
    		case FIRE0:
    			isTwoFire=true;
    			break;
            case STAY:
            	switch(key)
                {
	                // Vertical moves leave iDrawDirect unchanged, so the role walks up or down
	                // still facing the same way.
	                case Canvas.UP:
	                case Canvas.KEY_NUM2:
	                    moveUp();
	                    iType=RUN;
	                    resetFrame();
	                    break;
                    case Canvas.LEFT:
                    case Canvas.KEY_NUM4:
                        moveLeft();
                        iDrawDirect=LEFT;
                        iType=RUN;
                        resetFrame();
                        break;
                    case Canvas.RIGHT:
                    case Canvas.KEY_NUM6:
                        moveRight();
                        iDrawDirect=RIGHT;
                        iType=RUN;
                        resetFrame();
                        break;
                    case Canvas.DOWN:
                    case Canvas.KEY_NUM8:                    	
                    	moveDown();
                    	iType=RUN;
                        resetFrame();
                        break;
                    case Canvas.FIRE:
                    case Canvas.KEY_NUM5:
                        iType=FIRE0;
                        resetFrame();
                        break;
                    // Keys 1 and 3 start a jump shot to the left or right and also set the move
                    // direction that JUMP_FIRE follows in update.
                    case Canvas.KEY_NUM1:
                        moveLeft();
                        iDrawDirect=LEFT;
                        iType=JUMP_FIRE;
                        resetFrame();
                        break;
                    case Canvas.KEY_NUM3:
                        moveRight();
                        iDrawDirect=RIGHT;
                        iType=JUMP_FIRE;
                        resetFrame();
                        break;
                    case Canvas.KEY_NUM7:
                        // Gun shots and bombs need ammunition; at 0 the key does nothing and the
                        // role stays idle.
                        if(iGun > 0)
                        {
                            iType = FIRE_2;
                            resetFrame();
                        }
                        break;
                    case Canvas.KEY_NUM9:
                        if(iBoom > 0)
                        {
                            iType = BOOM;
                            resetFrame();
                        }
                        break;
                }
                break;
        }
    }

   /**
    * Releasing any key ends a run, while other actions play to their end in update. The frame
    * index is kept, and the modulo in STAY brings it into 0 to 5.
    */
   public void keyReleased(int key)
    {
    	if(!isExist)return;
        switch(iType)
        {
            case RUN:
                iType=STAY;
                break;
        }
    }
}
