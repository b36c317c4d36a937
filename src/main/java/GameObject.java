/*
 * Base for everything in the world: position, size, an existence flag, an animation frame index,
 * direction and stage. Static links to the canvas and map are shared by every object. Subclasses
 * override draw and update, and GameVector.update drops any object whose isExist is false.
 */
import javax.microedition.lcdui.Graphics;


public abstract class GameObject {
	public int			iDrawDirect	= RIGHT;
	public static final byte	LEFT				= 1;
	public static final byte	RIGHT				= 2;
	public static final byte	UP					= 3;
	public static final byte	DOWN				= 4;

	public static final byte	STAGE_NORMAL		= 1;
	public static final byte	STAGE_DEATH			= 2;

	public int					x;
	public int					y;
	public int					dx;
	public int					dy;
	public int					width;
	public int					height;

	public boolean				isExist;
	public int					iFlashIndex;
	public int					iType;
	public int					iDirection;
	public int					iStage;

	public static GameCanvas	gc;
	public static Map			map;

	public static void init(GameCanvas c) {
		gc = c;
	}

	/**
	 * Cycles the frame from 0 up to iMaxFrame inclusive. Example: with 3, the index goes 0, 1, 2,
	 * 3, 0.
	 */
	public final void actionFrame(int iMaxFrame) {
		if (iFlashIndex >= iMaxFrame) {
			resetFrame();
		} else {
			setNextFrame();
		}
	}

	public void setNextFrame() {
		iFlashIndex++;
	}

	public final void resetFrame() {
		iFlashIndex = 0;
	}

	public final void moveRight() {
		iDirection = RIGHT;
	}

	public final void moveLeft() {
		iDirection = LEFT;
	}

	public final void moveUp() {
		iDirection = UP;
	}

	public final void moveDown() {
		iDirection = DOWN;
	}

	public final void movePosX(int i) {
		x += i;
	}

	public final void movePosY(int i) {
		y += i;
	}

	public final void movePosXY() {
		x += dx;
		y += dy;
	}

	public final void create() {
		isExist = true;
	}

	public final void destroy() {
		isExist = false;
	}

	/**
	 * Treats y as the bottom edge, with each box reaching height pixels upward. Example: a box at
	 * y 100 with height 20 spans 80 to 100 and overlaps another whose bottom is 90.
	 */
	public final boolean hitWith(GameObject goInfo) {
		return (this.x + this.width) > goInfo.x && this.x < goInfo.x + goInfo.width && this.y - this.height < goInfo.y
				&& this.y > goInfo.y - goInfo.height;
	}

	public void draw(Graphics g) {
	}

	public void update() {
	}

}
