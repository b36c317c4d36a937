/*
 * Menu screens as a state machine on current: 2 main menu, 4 help, 5 in-game menu, 7 about, 8 a
 * text page with a confirm label. draw picks the screen, keyPressed moves a four-item selection
 * with wraparound, and FIRE or the left soft key acts on it. flow applies a named transition,
 * releasing images before the canvas takes over the game, and draw loads them again.
 */
import ToolUtils.Tools;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu {
	public int current = 2;
	private int selected;
	private Image mainSelectImage;
	private Image gameSelectImage;
	private static final int screenWidth = Tools.WIDTH;
	private static final int screenHeight = Tools.HEIGHT;
	private Image okCancelImage;
	private GameCanvas canvas;
	private int previous;
	private Image flagImage;
	/**
	 * Each item is 19 pixels tall in its image strip, and rows on screen are spaced 22 pixels.
	 */
	private final byte itemHeight = 19;
	private int flagFrame = 0;
	private Help help;

	public Menu(GameCanvas canvas) {
		this.canvas = canvas;
		loadImages();
		help = new Help(canvas);
	}

	private void loadImages() {
		// Retries each load until Tools.getImg returns an image.
		while (mainSelectImage == null) {
			mainSelectImage = Tools.getImg("/images/mainSelect.png");
		}
		while (gameSelectImage == null) {
			gameSelectImage = Tools.getImg("/images/gameSelect.png");
		}
		while (flagImage == null) {
			flagImage = Tools.getImg("/images/flag.png");
		}
		while (okCancelImage == null) {
			okCancelImage = Tools.getImg("/images/okcancel.png");
		}
	}

	private void releaseImages() {
		mainSelectImage = null;
		gameSelectImage = null;
		flagImage = null;
		okCancelImage = null;
	}

	private void drawFlagSelector(Graphics g, int x, int y, int uh,
			int maxitem, int index) {
		drawSplash(g);
		// flagFrame cycles 0 to 5, so the flag moves right by one pixel on odd frames. With y - 6
		// from the caller, it sits one pixel above its row.
		g.drawImage(flagImage, x - 34 + flagFrame % 2, y + uh * index + 5, 0);
		flagFrame = (flagFrame + 1) % 6;
	}

	private void drawSplash(Graphics g) {
		g.drawImage(GameCanvas.splash, screenWidth / 2, screenHeight / 2,
				Graphics.VCENTER | Graphics.HCENTER);
	}

	private void drawLeftSoft(Graphics g) {
		Tools.drawClip(g, okCancelImage, 0, screenHeight - 14, 0, 0, 13, 14);
	}

	private void drawRightSoft(Graphics g) {
		Tools.drawClip(g, okCancelImage, screenWidth - 13, screenHeight - 14,
				13, 0, 13, 14);
	}

	/**
	 * The touch area is 2 pixels wider and taller than the 13x14 icon, 15x16 at the bottom-left
	 * corner.
	 */
	public static boolean leftSoftPressed(int x, int y) {
		int dx = 13;
		int dy = 14;
		return Tools.pointInRect(x, y, 0, Tools.HEIGHT - dy - 2, dx + 2, dy + 2);
	}

	public static boolean rightSoftPressed(int x, int y) {
		int dx = 13;
		int dy = 14;
		return Tools.pointInRect(x, y, Tools.WIDTH - dx - 2, Tools.HEIGHT - dy
				- 2, dx + 2, dy + 2);
	}

	private void drawMainMenu(Graphics g) {
		int x = screenWidth - mainSelectImage.getWidth() - 2;
		// Four rows of 22 pixels take 88, and 14 more are left for the soft key icons.
		int y = screenHeight - 88 - 14;
		// 选项框
		drawFlagSelector(g, x, y - 6, itemHeight + 3, 4, selected);
		for (int i = 0; i < 4; i++) {
			Tools.drawClip(g, mainSelectImage, x, y + i * (itemHeight + 3), 0,
					i * itemHeight, mainSelectImage.getWidth(), itemHeight);
		}
		// 底部按钮
		drawLeftSoft(g);
	}

	private boolean isInRect(int x, int y, int rx, int ry, int w, int h) {
		// Strict comparisons: a point exactly on a border is outside.
		return x > rx && x < rx + w && y > ry && y < ry + h;
	}

	/**
	 * Always uses the main menu's image width and row layout, and needs mainSelectImage loaded,
	 * which draw ensures.
	 */
	protected void handlePointer(int x, int y) {
		int rx = screenWidth - mainSelectImage.getWidth() - 2;
		int ry = screenHeight - 88 - 14;
		for (int i = 0; i < 4; i++) {
			if (isInRect(x, y, rx, ry + i * (itemHeight + 3),
					mainSelectImage.getWidth(), itemHeight)) {
				selected = i;
				// Activates the tapped item through the same path as the left soft key.
				keyPressed(Tools.KEY_LS);
				break;
			}
		}

	}

	private void drawGameMenu(Graphics g) {
		int x = screenWidth - gameSelectImage.getWidth() - 2;
		int y = screenHeight - 88 - 14;
		// 选项框
		drawFlagSelector(g, x, y - 6, itemHeight + 3, 4, selected);
		for (int i = 0; i < 4; i++) {
			Tools.drawClip(g, gameSelectImage, x, y + i * (itemHeight + 3), 0,
					i * itemHeight, gameSelectImage.getWidth(), itemHeight);
		}
		// 底部按钮
		drawLeftSoft(g);
	}

	private void drawHelpScreen(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, Tools.WIDTH, Tools.HEIGHT);
		help.draw(g);
		drawRightSoft(g);
	}

	public void draw(Graphics g) {
		// Runs on every frame, because flow releases the images when a game starts or resumes.
		loadImages();
		switch (current) {
		case 2:
			drawMainMenu(g);
			break;
		case 4:
			drawHelpScreen(g);
			break;
		case 5:
			drawGameMenu(g);
			break;
		case 7:
			drawAboutScreen(g);
			break;
		case 8:
			Font f = g.getFont();
			g.setColor(0x000000);
			g.fillRect(0, 0, Tools.WIDTH, Tools.HEIGHT);
			g.setColor(0xFF0000);
			help.draw(g);
			g.drawString("Xác định", 2, screenHeight - 2 - f.getHeight(), 0);
			break;
		}
	}

	private void drawAboutScreen(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, Tools.WIDTH, Tools.HEIGHT);
		help.draw(g);
		drawRightSoft(g);
	}

	public void keyPressed(int keyCode) {
		switch (current) {
		case 2:
			switch (keyCode) {
			case Canvas.UP:
			case Canvas.KEY_NUM2:
				// Adding 3 modulo 4 steps up with wraparound, so item 0 goes to 3.
				selected = (selected + 3) % 4;
				canvas.playMenuSelect();
				break;
			case Canvas.DOWN:
			case Canvas.KEY_NUM8:
				selected = (selected + 1) % 4;
				canvas.playMenuSelect();
				break;
			}
			break;
		case 5:
			switch (keyCode) {
			case Canvas.UP:
			case Canvas.KEY_NUM2:
				selected = (selected + 3) % 4;
				canvas.playMenuSelect();
				break;
			case Canvas.DOWN:
			case Canvas.KEY_NUM8:
				selected = (selected + 1) % 4;
				canvas.playMenuSelect();
				break;
			}
			break;
		case 4:
			if (keyCode == Tools.KEY_RS) {
				// Help can be reached from the main menu or the in-game menu, so the right soft
				// key returns to whichever set previous.
				current = previous;
			} else {
				help.keyPressed(keyCode);
			}
			break;
		case 7:
			if (keyCode == Tools.KEY_RS) {
				// About is only reached from the main menu, so it always returns there.
				current = 2;
			}
			break;
		case 8:
			if (Canvas.FIRE == keyCode
					|| keyCode == Tools.KEY_LS) {
				current = 2;
				// Returns at once so the FIRE and left soft key handling below does not act on the
				// main menu that was just set.
				return;
			}
			help.keyPressed(keyCode);
			break;

		}
		// Runs after the switch above, so it sees current as it stands after a screen change. The
		// left soft key on the help or about screen falls through here and does nothing.
		if (Canvas.FIRE == keyCode || keyCode == Tools.KEY_LS) {
			switch (current) {
			case 2:
				switch (selected) {
				case 0:
					flow("trò chơi mới");
					break;
				case 1:
					help.setHelpInfo(Def.strHelp);
					// Stores 2, so leaving help goes back to the main menu.
					previous = current;
					current = 4;
					break;
				case 2:
					help.setHelpInfo(Def.strAbout);
					current = 7;
					break;
				case 3:
					flow("Thoát khỏi trò chơi");
					break;
				}
				break;
			case 5:
				switch (selected) {
				case 0:
					flow("để tiếp tục trò chơi");
					break;
				case 1:
					help.setHelpInfo(Def.strHelp);
					previous = current;
					current = 4;
					break;
				case 2:
					// Handled in this class alone: the selection resets and the main menu shows.
					flow("menu chính");
					break;
				case 3:
					flow("Thoát khỏi trò chơi");
					break;
				}
				break;
			}

		}
	}

	/**
	 * Matches exact strings; any other string does nothing. "trò chơi đơn" opens the in-game menu
	 * with the first item selected, and only the new-game and continue cases release the menu
	 * images.
	 */
	public void flow(String strState) {
		if (strState.equals("trò chơi mới")) {
			releaseImages();
			canvas.flow("trò chơi mới");
		} else if (strState.equals("để tiếp tục trò chơi")) {
			releaseImages();
			canvas.flow("để tiếp tục trò chơi");
		} else if (strState.equals("menu chính")) {
			selected = 0;
			current = 2;
		} else if (strState.equals("trò chơi đơn")) {
			selected = 0;
			current = 5;
		} else if (strState.equals("Thoát khỏi trò chơi")) {
			canvas.flow("Thoát khỏi trò chơi");
		}
	}
}
