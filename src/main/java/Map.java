/*
 * Horizontal camera, background and HUD for a level, plus obstacle tests that stop the role or
 * enemies. loadLevel places the camera on the role, update eases it toward a target each frame,
 * and draw and drawFrontElement paint behind and over the objects. Images are lazily loaded; all
 * but numberImage are static and shared across instances. The constructor registers the instance
 * as GameObject.map.
 */
import ToolUtils.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Map {
	/**
	 * These limits are static and shared by every Map, and initMap sets them from the screen height.
	 */
	public static int UPLINE = 80;
	/**
	 * These starting values use Tools.HEIGHT at class load, before initMap runs.
	 */
	public static int DOWNLINE = Tools.HEIGHT - 18;
	public static int GROUND = Tools.HEIGHT - 40;
	private Image numberImage;
	private GameCanvas canvas;
	public int iMapX, iMapY, iMapNextX;

	private static Image backImage = null;
	private static Image gunImage = null;
	private static Image headImage = null;
	public static Image life = null;
	/**
	 * Heights outside every range, such as 180 or 250, keep the current values.
	 */
	public static void initMap(int screenHeight) {
		if ((screenHeight >= 204 && screenHeight <= 220) || screenHeight == 240) {
			UPLINE = 110;
			DOWNLINE = Tools.HEIGHT - 18;
			GROUND = Tools.HEIGHT - 57;
		} else if (screenHeight >= 140 && screenHeight <= 160) {
			UPLINE = 80;
			DOWNLINE = Tools.HEIGHT - 18;
			GROUND = Tools.HEIGHT - 40;
		} else if (screenHeight >= 260) {
			UPLINE = 170;
			DOWNLINE = Tools.HEIGHT - 18;
			GROUND = Tools.HEIGHT - 40;
		} else if (screenHeight <= 128) {
			UPLINE = 75;
			DOWNLINE = Tools.HEIGHT - 5;
			GROUND = Tools.HEIGHT - 30;
		}

	}

	public Map(GameCanvas canvas) {
		this.canvas = canvas;
		GameObject.map = this;
	}

	/**
	 * World to screen coordinates: subtracts the camera offset.
	 */
	public int toScreenX(int x) {
		return x - iMapX;
	}

	public int toScreenY(int y) {
		return y - iMapY;
	}

	/**
	 * An object's y is its bottom edge, so its top is y - height. The extra 20 pixels keep objects
	 * just left of the screen counted as visible.
	 */
	public boolean isVisible(GameObject go) {
		return go.x + go.width + 20 > iMapX
				&& go.x < iMapX + canvas.WIDTH
				&& go.y - go.height < canvas.HEIGHT + iMapY
				&& go.y > iMapY;

	}
	
	/**
	 * Clearing these makes loadImages read them again on the next draw.
	 */
	public void freeImage(){
		backImage = null;
		numberImage = null;
		gunImage = null;
		life = null;
		headImage = null;
	}

	/**
	 * Only levels 1, 3, 5 and 6 choose a background; any other level leaves backImage null.
	 */
	private void loadImages() {
		if (backImage == null) {
			switch (canvas.iLevel) {
			case 1:
			case 3:
				backImage = Tools.getImg("/images/back1.png");
				break;
			case 5:
			case 6:
				backImage = Tools.getImg("/images/back6.png");
				break;
			}
		}
		if (headImage == null) {
			headImage = Tools.getImg("/images/head.png");
		}
		if (gunImage == null) {
			gunImage = Tools.getImg("/images/gunc.png");
		}
		if (life == null) {
			life = Tools.getImg("/images/life.png");
		}
		if (numberImage == null) {
			numberImage = Tools.getImg("/images/number.png");
		}

	}

	public void loadLevel() {
		// Cleared first so a new level picks its own background.
		backImage = null;
		loadImages();
		iMapX = iMapNextX = 0;
		iMapY = 0;
		switch (canvas.role.iDrawDirect) {
		case GameObject.LEFT:
			// Facing left puts the role 50 pixels inside the right edge, and facing right puts it
			// 32 pixels from the left edge.
			iMapX = iMapNextX = canvas.role.x + 30 + 20 - canvas.WIDTH;
			break;
		case GameObject.RIGHT:
			iMapX = iMapNextX = canvas.role.x - 32;
			break;
		default:
			break;
		}
		if (iMapX < 0) {
			iMapX = 0;
		}
		if (iMapNextX < 0) {
			iMapNextX = 0;
		}
		// Addition binds before the shift, so this is (iMapX + iMapNextX) / 2. Both are equal
		// here, so the camera starts on the target.
		iMapX = iMapX + iMapNextX >> 1;
	}

	public void draw(Graphics g) {
		loadImages();
		int backWidth = backImage.getWidth();
		// The start offset lies in (-backWidth, 0]: iMapX 250 and width 176 give -74, with tiles
		// at -74, 102 and onward until the screen is filled.
		int x = -iMapX % backWidth;
		g.setClip(0, 0, canvas.WIDTH, canvas.HEIGHT);
      for (int i = x; i < canvas.WIDTH; i += backWidth) {
        g.drawImage(backImage, i, 0, 0);
      }
	}

	public void update() {
		switch (canvas.role.iDrawDirect) {
		case GameObject.LEFT:
			// Facing left keeps the role 50 pixels inside the right edge. Facing right keeps it 30
			// pixels from the left edge.
			iMapNextX = canvas.role.x + 30 + 20 - canvas.WIDTH;
			break;
		case GameObject.RIGHT:
			iMapNextX = canvas.role.x - 30;
			break;
		default:
			break;
		}
		if (iMapNextX < 0) {
			iMapNextX = 0;
		} else if (iMapNextX > 2600 - canvas.WIDTH) {
			iMapNextX = 2600 - canvas.WIDTH;
		}
		// Moves half the remaining distance each frame. From 0 toward 100 the camera goes 50, 75,
		// 87.
		iMapX = iMapX + iMapNextX >> 1;
	}

	public void drawFrontElement(Graphics g) {
		g.drawImage(headImage, 0, 2, 0);
		Tools.drawClip(g, life, 20, 2, 0, 0, 44, 13);
		if (canvas.iLife >= 0) {
			// 血条
			g.setColor(0xff0000);
			// Scales iLifeValue out of 10 to a 38-pixel bar, so 5 gives 19 pixels.
			g.fillRect(23, 6, 38 * canvas.role.iLifeValue / 10, 6);
			// 生命数
			drawNumber(g, canvas.iLife, 1, 30, 16);
			// 手榴弹
			Tools.drawClip(g, gunImage, 5, 25, 0, 0, 20, 11);
			drawNumber(g, canvas.role.iBoom, 2, 25, 26);
			// 子弹数
			Tools.drawClip(g, gunImage, 35, 25, 20, 0, 20, 11);
			drawNumber(g, canvas.role.iGun, 2, 55, 26);
		}
		// 分数
		drawNumber(g, canvas.iScore, 5, 120, 10);
	}

	/**
	 * Only goods with iType 0 or 1 block the role, while enemies are also blocked by types 2 and
	 * 3. Both methods stop at the first blocking good.
	 */
	public boolean isRoleCanMove(Role role) {
		int n = canvas.screenGood.getSize();
		Good p;
		for (int i = 0; i < n; i++) {
			p = (Good) canvas.screenGood.getElement(i);
			if (p.isExist && p.iType <= 1) {
				if (!checkRoleCollision(role, p.x, p.y, p.width, p.height)) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean isEnemyCanMove(Enemy enemy) {
		int n = canvas.screenGood.getSize();
		Good p;
		for (int i = 0; i < n; i++) {
			p = (Good) canvas.screenGood.getElement(i);
			if (p.isExist && p.iType <= 3) {
				if (!checkEnemyCollision(enemy, p.x, p.y, p.width, p.height)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * On a hit the shared canvas.role, not the role argument, is pushed to the obstacle's edge, and
	 * the method returns false.
	 */
	private boolean checkRoleCollision(Role role, int x, int y, int w, int h) {
		// Looks 3 to 6 pixels ahead in the direction of travel, with the obstacle's box inset by 4
		// pixels.
		switch (role.iDirection) {
		case GameObject.LEFT:
			if (role.y > y - h && role.y - 10 < y - 4 && role.x >= x
					&& role.x - 6 < x + w - 4) {
				canvas.role.x = x - 4 + w;
				return false;
			}
			break;
		case GameObject.RIGHT:
			if (role.y > y - h && role.y - 10 < y - 4
					&& role.x + role.width <= x + w
					&& role.x + role.width + 6 > x + 4) {
				canvas.role.x = x + 4 - role.width;
				return false;
			}
			break;
		case GameObject.UP:
			if (role.x < x + w - 4 && role.x + role.width > x + 4
					&& role.y - 10 >= y - 4 && role.y - 10 - 3 < y - 4) {
				canvas.role.y = y + 6;
				return false;
			}
			break;
		case GameObject.DOWN:
			if (role.x < x + w - 4 && role.x + role.width > x + 4
					&& role.y <= y - h && role.y + 3 > y - h) {
				canvas.role.y = y - h;
				return false;
			}
			break;
		}
		return true;
	}

	/**
	 * Same tests as checkRoleCollision, but the enemy is only refused and never moved.
	 */
	private boolean checkEnemyCollision(Enemy enemy, int x, int y, int w, int h) {
		switch (enemy.iDirection) {
		case GameObject.LEFT:
			if (enemy.y > y - h && enemy.y - 10 < y - 4 && enemy.x >= x
					&& enemy.x - 6 < x + w - 4) {
				return false;
			}
			break;
		case GameObject.RIGHT:
			if (enemy.y > y - h && enemy.y - 10 < y - 4
					&& enemy.x + enemy.width <= x + w
					&& enemy.x + enemy.width + 6 > x + 4) {
				return false;
			}
			break;
		case GameObject.UP:
			if (enemy.x < x + w - 4 && enemy.x + enemy.width > x + 4
					&& enemy.y - 10 >= y - 4 && enemy.y - 10 - 3 < y - 4) {
				return false;
			}
			break;
		case GameObject.DOWN:
			if (enemy.x < x + w - 4 && enemy.x + enemy.width > x + 4
					&& enemy.y <= y - h && enemy.y + 3 > y - h) {
				return false;
			}
			break;
		}
		return true;
	}

	// 绘制数字
	private void drawDigit(Graphics g, int x, int y, int num) {
		// The digit strip holds 7-pixel-wide glyphs in digit order, so num picks column num * 7.
		Tools.drawClip(g, numberImage, x, y, num * 7, 0, 7, 9);
	}

	/**
	 * Fills a fixed array of max digits, lowest first, zero-padded. Digits beyond max are dropped,
	 * so 1234 with max 2 draws "34", and 7 with max 2 draws "07".
	 */
	private void drawNumber(Graphics g, int num, int max, int x, int y) {
		int[] numArr = new int[max];
		int index = 0;
		while (num != 0 && index < numArr.length) {
			numArr[index++] = num % 10;
			num /= 10;
		}
		for (int xx, i = numArr.length - 1; i >= 0; i--) {
			// Draws the highest digit at x and steps 8 pixels right.
			xx = x + 8 * (numArr.length - 1 - i);
			drawDigit(g, xx, y, numArr[i]);
		}
	}

}
