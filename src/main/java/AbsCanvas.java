import ToolUtils.Tools;

import javax.microedition.lcdui.Canvas;

/**
 * Shared game state for the canvas: stage codes, counters, and the screen lists that game objects
 * reach through gc.
 */
public abstract class AbsCanvas extends Canvas{
    public int WIDTH;
    public int HEIGHT;
    public static final byte MENU = 0x00;
    public static final byte LOAD_RES = 0x01;
    public static final byte STAGE_INTR = 0x02;
    public static final byte PLAY = 0x03;				
    public static final byte PASS = 0x05;
    public static final byte ROLE_DEATH = 0x07;
    public static final byte WIN = 0x08;
    public static final byte FAIL = 0x09;
    public static final byte SPLASH = 0x0A;
    public int iStage;
    public int iLevel;
    public int iLife;
    public int iScore;
    public boolean bSound = true;
    /* Khai bao doi tuong duoc su dung trong xuyen suot chuong trinh */
    public Map map;
    public ScreenBullet screenBullet;
    public ScreenEnemy screenEnemy;
    public ScreenExplode screenExplode;
    public ScreenGood screenGood;
    public Role role;
    public Menu menu;
    public int iPassCount;
    public boolean isShowMessage;
    public boolean PassShow;
    public boolean run = true;
    public boolean exit = false;
    
    public AbsCanvas(){
        this.setFullScreenMode(true);
        WIDTH = Tools.WIDTH;
        HEIGHT = Tools.HEIGHT;
        // Must run after HEIGHT is set, because the map is sized from the screen height.
        Map.initMap(HEIGHT);
    }
    
    /**
     * Resets the counters for a new game: 5 lives, zero score, level 1, and the LOAD_RES stage.
     */
    protected void initGame(){
        /*Ham dung khai bao cac thong so ban dau cua game*/
        iLife = 5;
        iScore = 0;
        iLevel = 1;
        Role.addMagic_Time = 8;
        iStage = LOAD_RES;
    }
    
    public void gamePass(){
        // iStage holds one of the stage codes above, so a pass is recorded by switching to the
        // PASS code.
        iStage = PASS;
    }
    
    public void gameWin(){
        iStage = WIN;
    }
    
    public void exitApp(){
        exit = true;
    }
    
}
