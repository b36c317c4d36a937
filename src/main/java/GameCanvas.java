/*
 * Runs the game as a state machine keyed on iStage. processLoop runs on its own thread: it
 * advances stages, updates the world during PLAY and asks for repaints. paint draws whatever the
 * current stage shows, and keyAction routes input by stage. The shown transitions are: stage 23 to
 * SPLASH, SPLASH to MENU, LOAD_RES to STAGE_INTR through startGame, and PLAY out to PASS,
 * ROLE_DEATH, WIN or FAIL. During PLAY each screen collection's update passes its living objects
 * to showObject, which builds the y-sorted list that paint reads under the same lock.
 */
import ToolUtils.Tools;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sound.MidiAudioPlayer;

public class GameCanvas extends AbsCanvas {

	/**
	 * Message box; showMessage and showPass load it, and paint draws it in STAGE_INTR and during
	 * PLAY.
	 */
	private Info info;

	/**
	 * Image drawn centred in SPLASH and stages 18 and 19; processLoop loads it and sets it back to
	 * null after stages 18 and 19.
	 */
	public static Image splash;
	/**
	 * Created on the first sound request by getAudioPlayer, so no player exists until sound is
	 * actually used.
	 */
	private MidiAudioPlayer audioPlayer;
	/**
	 * Frames left for the sound-state banner; a toggle sets it to 20 and each paint lowers it by
	 * one, and while it is positive the pound key is ignored.
	 */
	public int soundCount=0;
	/**
	 * Draw list rebuilt on every PLAY tick and kept sorted by y; the loop thread writes it and
	 * paint reads it.
	 */
	private final Vector objects = new Vector(10);

	/**
	 * The GameObject and GameVector init calls store this canvas in their static gc before any
	 * objects are built; starting at stage 23 makes the sound prompt the first screen.
	 */
	public GameCanvas() {
		menu = new Menu(this);
		info = new Info(this);
		GameObject.init(this);
		GameVector.init(this);
		map = new Map(this);

		role = new Role();

		screenBullet = new ScreenBullet();
		screenEnemy = new ScreenEnemy();
		screenExplode = new ScreenExplode();
		screenGood = new ScreenGood();
		iStage=23;
	}

	private MidiAudioPlayer getAudioPlayer() {
		if (audioPlayer == null) {
			audioPlayer = new MidiAudioPlayer();
		}
		return audioPlayer;

	}
	public void playMenuSelect(){
		if(!bSound)return;	
		getAudioPlayer().playSound("select", 1);
	}
	private void playSplashSound(){
		if(!bSound)return;
		getAudioPlayer().playSound("splash", 1);
	}
	/**
	 * Passes -1 as the count, where the select and splash sounds pass 1.
	 */
	private void playStartSound() {
		if(bSound)
		getAudioPlayer().playSound("start", -1);
	}

	private void stopSound() {
		if(bSound)
		getAudioPlayer().stopPlayer();
	}

	/**
	 * Called from processLoop in LOAD_RES after the loading box has been painted. PassShow is set
	 * to true here because the level-end checks in processLoop only fire while it is true.
	 */
	private void startGame() {
		role.loadLevel();
		screenBullet.loadLevel();
		screenEnemy.loadLevel();
		map.loadLevel();
		screenExplode.loadLevel();
		screenGood.loadLevel();
		PassShow = true;
		iStage = STAGE_INTR;
		playStartSound();

		

	}

	/**
	 * Centres the text and frames it with a box 3 px wider on each side and 2 px taller above and
	 * below.
	 */
	private void drawLoading(Graphics g) {
		Font f = g.getFont();
		int h = f.getHeight();
		String s = "Vui lòng chờ ...";
		int x = (WIDTH - f.stringWidth(s)) / 2;
		int y = (HEIGHT - h) / 2;
		g.setColor(0x000000);
		g.fillRect(x - 3, y - 2, f.stringWidth(s) + 6, h+4);
		g.setColor(0xffffff);
		g.drawRect(x - 3, y - 2, f.stringWidth(s) + 6, h+4);
		g.drawString(s, x, y, 0);

	}

	public void paint(Graphics g) {
		// The font is set before the switch because every centring calculation below measures text
		// with it.
		g.setFont(Tools.f);
		switch (iStage) {

		case MENU:
			menu.draw(g);
			break;
		case LOAD_RES:
			drawLoading(g);
			break;
		case STAGE_INTR:

			map.draw(g);
			// Calling this on every frame loads the preface only once, because showMessage does
			// nothing while a message is already showing.
			showMessage(Info.PREFACE);
			info.paint(g);
			break;

		case PLAY:
			map.draw(g);

			drawObjects(g);
			map.drawFrontElement(g);
			if (isShowMessage) {
				info.paint(g);
			}
			Font f = g.getFont();
			g.drawString("Menu", 2, HEIGHT - f.getHeight(), 0);
			break;

		case PASS:
			map.draw(g);
			drawObjects(g);
			map.drawFrontElement(g);
			g.setColor(0xffffff);
			g.drawString("Xin chúc mừng để vượt qua", (WIDTH - Tools.f
							.stringWidth("Xin chúc mừng để vượt qua")) / 2,
					HEIGHT / 2 - 10, 0);
			break;
		case ROLE_DEATH:
			map.draw(g);
			drawObjects(g);
			map.drawFrontElement(g);
			break;
		case WIN:
			map.draw(g);
			drawObjects(g);
			map.drawFrontElement(g);
			// Enemies are cleared from inside paint, but the objects list from the last PLAY tick
			// is still drawn.
			screenEnemy.clearAll();
			g.drawString("Trò chơi giải phóng mặt bằng", (WIDTH - Tools.f
							.stringWidth("Trò chơi giải phóng mặt bằng")) / 2,
					HEIGHT / 2 - 10, 0);
			break;
		case FAIL:
			map.draw(g);
			drawObjects(g);
			map.drawFrontElement(g);
			screenEnemy.clearAll();
			g.drawString("trò chơi thất bại", (WIDTH - Tools.f
					.stringWidth("trò chơi thất bại")) / 2, HEIGHT / 2 - 10, 0);
			break;
			
		case SPLASH:
			g.setColor(0xffffff);
			g.fillRect(0, 0, Tools.WIDTH, Tools.HEIGHT);
			if (splash != null)
				g.drawImage(splash, Tools.WIDTH / 2, Tools.HEIGHT / 2,
						Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 18:
		case 19:
			g.setColor(0xffffff);
			g.fillRect(0, 0, Tools.WIDTH, Tools.HEIGHT);
			if (splash != null)
				g.drawImage(splash, Tools.WIDTH / 2, Tools.HEIGHT / 2,
						Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 23:
			g.setColor(0x000000);
			g.fillRect(0, 0, Tools.WIDTH, Tools.HEIGHT);
			g.setColor(0xff0000);
			String message = "Mở âm thanh?";
			Font font = g.getFont();
			g.drawString(message, (Tools.WIDTH - font.stringWidth(message)) / 2,
					Tools.HEIGHT / 2, 0);
			g.drawString("Ok", 1, Tools.HEIGHT - font.getHeight(),
					0);
			String s="không";
			g.drawString(s,Tools.WIDTH - font.stringWidth(s)-1, Tools.HEIGHT - font.getHeight(),
			0);
			break;
		}
		// Example: a toggle sets the count to 20, and the first paint lowers it to 19. The banner
		// is hidden when the count is 18, 15, 12, 9, 6 or 3, which makes it blink until the count
		// reaches 0.
		if (soundCount > 0)
			soundCount--;
		// blink the sound state banner while the counter runs down
		if (soundCount > 0 && soundCount%3 > 0) {
			String text = "Âm thanh - Mở";
			if (!bSound)
				text = "Âm thanh - Tắt";
			int x = (Tools.WIDTH - Tools.f.stringWidth(text)) / 2 - 4;
			int y = Tools.HEIGHT / 2 - 2;
			int w = Tools.f.stringWidth(text) + 8;
			int h = Tools.f.getHeight() + 4;
			g.setColor(0x000000);
			g.fillRect(x, y, w, h);
			g.setColor(0xff0000);
			g.drawString(text, (Tools.WIDTH - Tools.f.stringWidth(text)) / 2,
					Tools.HEIGHT / 2, 0);
		}

	}

	private void drawObjects(Graphics g) {
		// the game loop refills the list under the same lock
		synchronized (objects) {
			for (int i = 0; i < objects.size(); i++) {
				((GameObject) objects.elementAt(i)).draw(g);
			}
		}
	}

	// inserts a visible object into the draw list, ordered by y
	public void showObject(GameObject u) {
		if (!u.isExist || !map.isVisible(u)) {
			return;
		}
		for (int i = objects.size() - 1; i >= 0; i--) {
			GameObject other = (GameObject) objects.elementAt(i);
			if (u.y >= other.y) {
				if (i < 0) {
					i = 0;
				}
				objects.insertElementAt(u, i + 1);
				return;
			}
		}
		objects.insertElementAt(u, 0);
	}

	/**
	 * When run is false the loop only sleeps in 50 ms steps. It returns exit, so the caller sees
	 * true once the loop ends.
	 */
	public boolean processLoop() {
		while (!exit) {
			if (!run) {
				Tools.sleep(50);
				continue;
			}
			switch (iStage) {

			case MENU:
				repaint();
				Tools.sleep(100);
				break;
			case LOAD_RES:
				repaint();
				Tools.sleep(200);
				startGame();
				break;
			case STAGE_INTR:
				repaint();
				Tools.sleep(100);
				break;

			case PLAY:
				// The list is emptied and refilled under the lock so that paint never sees a
				// half-built list. The role is appended directly and skips the visibility check;
				// objects added later are sorted around it by y.
				synchronized (objects) {
					objects.removeAllElements();
					map.update();
					role.update();
					objects.addElement(role);
					screenGood.update();
					screenBullet.update();
					screenEnemy.update();
					screenExplode.update();
				}

				// level end positions
				if (iLevel == 1 && role.x > 2500 && PassShow)
					gamePass();
				else if (iLevel == 3 && role.x > 2300 && PassShow)
					gamePass();
				else if (iLevel == 5 && role.x > 2300 && PassShow)
					gamePass();
				else if (iLevel == 6 && role.x > 2300 && PassShow)
					gamePass();

				repaint();
				Tools.sleep(100);
				break;
			case WIN:
				repaint();
				Tools.sleep(2000);
				flow("menu chính");
				break;
			case PASS:
				repaint();
				Tools.sleep(2000);
				// Levels advance 1 to 3 to 5 to 6, and level 6 or above goes to WIN. Example:
				// iLevel 3 becomes 5 and the stage becomes LOAD_RES, which reloads through
				// startGame; any other level is reloaded unchanged.
				if (iLevel >= 6) {
					iStage=WIN;
					break;
				}
				switch (iLevel) {
				case 1:
					iLevel = 3;
					break;

				case 3:
					iLevel = 5;
					break;
				case 5:
					iLevel = 6;
					break;
				default:
					break;
				}
				iStage = LOAD_RES;
				break;

			case ROLE_DEATH:
				repaint();
				Tools.sleep(2000);
				// roleDeath has already taken a life away, so a death with iLife at 1 leaves it at
				// 0 and leads to FAIL.
				if (iLife <= 0) {
					gameFail();
				} else {
					role.buyLife();
					iStage = PLAY;
				}
				break;
			// Shows the splash image for 35 repaints 100 ms apart, about 3.5 seconds, then goes to
			// MENU; the splash sound plays only if bSound is set.
			case SPLASH:{
				playSplashSound();
				splash=Tools.getImg("/images/splash.png");
				for(int i=0;i<35;i++){
					repaint();
					Tools.sleep(100);
				}
					iStage=MENU;
				break;
			}
			case FAIL:
				repaint();
				Tools.sleep(2000);
				flow("menu chính");
				break;
			// Shows the logo for one second, then drops the image and moves on to the sound prompt
			// at stage 23.
			case 18: {
				splash = Tools.getImg("/images/logo.png");
				 repaint();
				 Tools.sleep(1000);
				 splash=null;
				 iStage = 23;
				break;
			}
			case 19:
				splash = Tools.getImg("/images/logo1.png");
				repaint();
				Tools.sleep(1000);
				splash = null;
				iStage = 23;
				break;
			case 23:
				repaint();
				Tools.sleep(100);
				break;
			}
		}
		return exit;
	}
	
	 public void gameFail() {
		 iStage = FAIL;
	
	 }
	/**
	 * Taps in the soft-key areas act like KEY_LS or KEY_RS in every stage; other taps reach only
	 * the menu.
	 */
	public void pointerReleased(int x, int y) {
		if (Menu.leftSoftPressed(x, y)) {
			keyAction(Tools.KEY_LS);
			return;
		}
		if (Menu.rightSoftPressed(x, y)) {
			keyAction(Tools.KEY_RS);
			return;
		}
		if (iStage == MENU)
			menu.handlePointer(x, y);
	}

	public void keyPressed(int keyCode) {
		// Soft keys are checked on the raw code before convertKey runs.
		if (Tools.isRightSoftKey(keyCode)) {
			keyAction(Tools.KEY_RS);
			return;
		}
		if (Tools.isLeftSoftKey(keyCode)) {
			keyAction(Tools.KEY_LS);
			return;
		}
		keyAction(Tools.convertKey(keyCode, this));
	}

	public void keyAction(int keyCode) {

		switch (iStage) {

		case MENU:

			if (isShowMessage) {
				isShowMessage = false;
				return;
			}
			menu.keyPressed(keyCode);
			break;

		case STAGE_INTR:
			isShowMessage = info.keyPressed();
			break;

		case PLAY:
			// Any repeat inside the 20-frame banner window is ignored. Both sound helpers check
			// bSound, so the flag is set before playStartSound when turning on, and cleared only
			// after stopSound when turning off.
			if (soundCount <= 0) {
				if(keyCode == Canvas.KEY_POUND){
					if (!bSound) {
						bSound = !bSound;
						this.playStartSound();
					} else {
						this.stopSound();
						bSound = !bSound;
					}
					soundCount = 20;
				}
			}
			if (isShowMessage) {
				isShowMessage = info.keyPressed();
			}
			// Past a level's end position, key presses go to the pass message instead of the role,
			// until info.keyPressed returns false; for level 7 the position is 300.
			if (iLevel == 1 && role.x > 2500 && PassShow)
				PassShow = info.keyPressed();
			else if (iLevel == 3 && role.x > 2300 && PassShow)
				PassShow = info.keyPressed();
			else if (iLevel == 5 && role.x > 2300 && PassShow)
				PassShow = info.keyPressed();
			else if (iLevel == 6 && role.x > 2300 && PassShow) 
				PassShow = info.keyPressed();
			else if (iLevel == 7 && role.x > 300 && PassShow) 
				PassShow = info.keyPressed();
			else{
				switch (keyCode) {

				case Tools.KEY_LS:
					flow("trò chơi đơn");
					return;

				default:
					role.keyPressed(keyCode);
					break;
				}
			}
			break;
		// The right soft key turns sound off, and the left soft key or FIRE turns it on; both go
		// to SPLASH.
		case 23:{
			switch (keyCode) {
			
			case Tools.KEY_RS:{
				bSound=false;
			iStage = SPLASH;
			break;
		}
		
			case Canvas.FIRE:
			case Tools.KEY_LS:{
				bSound=true;
				iStage = SPLASH;
				break;
			}
			default:
				break;
			}
		}
		}
	}

	/**
	 * Key releases matter only in PLAY, where they stop the role's held action.
	 */
	public void keyReleased(int keyCode) {
		int key = Tools.convertKey(keyCode, this);
		if (iStage == PLAY) {
			role.keyReleased(key);
		}
	}

	/**
	 * Matches exact strings, and an unmatched string does nothing. The first two branches differ
	 * only in the argument passed on to menu.flow; both free the map images and stop the sound.
	 */
	public void flow(String cs) {
		if (cs.equals("menu chính")) {
			iStage = MENU;
			if (map != null)
				map.freeImage();
			stopSound();
			menu.flow("menu chính");
		} else if (cs.equals("trò chơi đơn")) {
			iStage = MENU;
			if (map != null)
				map.freeImage();
			stopSound();
			menu.flow("trò chơi đơn");
		} else if (cs.equals("trò chơi mới")) {
			initGame();
		} else if (cs.equals("để tiếp tục trò chơi")) {
			playStartSound();
			iStage = PLAY;
		} else if (cs.equals("Thoát khỏi trò chơi")) {
			exitApp();
		}
	}


	public void roleDeath() {
		iLife--;
		iStage = ROLE_DEATH;
	}

	/**
	 * The flag means an event is loaded only once per showing, until a key press clears
	 * isShowMessage.
	 */
	public void showMessage(byte event) {
		if (!isShowMessage) {
			isShowMessage = true;
			info.loadInfo(event);
		}
	}

	/**
	 * Same guard as showMessage, but keyed on PassShow.
	 */
	public void showPass(byte event) {
		if (!PassShow) {
			PassShow = true;

			info.loadInfo(event);
		}
	}

	@Override
	public void hideNotify() {
		onHide();
	}

	@Override
	public void showNotify() {
		onShow();
	}

	/**
	 * Leaving the screen during PLAY releases held keys, drops any message and returns to the
	 * menu; setting run to false then makes processLoop idle.
	 */
	private void onHide() {
		if (iStage == PLAY) {
			role.keyReleased(0);
			isShowMessage = false;
			flow("trò chơi đơn");
		}
		run = false;
	}

	private void onShow() {
		// stopSound runs only when returning to PLAY from a paused state.
		if (iStage == PLAY && !run) {

			stopSound();
		}
		run = true;
	}

}
