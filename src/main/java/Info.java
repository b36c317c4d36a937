import ToolUtils.Tools;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Info {

	public static final byte FIRST_HIT_DIA = 2;
	public static final byte NOT_HIT_DIA = 3;
	public static final byte PASS = 4;
	public static final byte PREFACE = 5;
	public static final byte POWER_NOTIFY = 6;
	private byte type;
	private byte pageIndex;
	private String[][] pages;
	private GameCanvas canvas;
	public Info(GameCanvas canvas){
		this.canvas = canvas;
	}
	/**
	 * Only PREFACE and PASS build pages. Any other type, or a level other than 1, 3, 5 or 6,
	 * leaves pages unchanged: null for PREFACE and the previous value for PASS.
	 */
	public void loadInfo(byte dia) {
		type = dia;
		switch (type) {
		case PREFACE:
			// Cleared first so that a level without intro text leaves null here instead of the
			// previous level's text.
			pages = null;
			switch (canvas.iLevel) {
			case 1:
				pages = new String[][] {
						{ "Để tìm các hệ thống thoát nước", "Bí mật" },
						 };
				break;
			case 3:
				pages = new String[][] {
						{ "Để tìm thấy biến thể của máy", "Và đánh bại nó" }, };
				break;
			case 5:
				pages = new String[][] {
						{ "Để tiêu diệt thủ lĩnh băng đảng.", "Nhiệm vụ" }, };
				break;
			case 6:
				pages = new String[][] { { "Bạn cuối cùng có thể đi đến",
						"Đối mặt với máy cuối cùng", "Cơ Slayer" }, };
				break;
			}
			break;
		case PASS:
			switch (canvas.iLevel) {
			case 1:
				// Two pages of one line each, so keyPressed must advance once before the box
				// closes.
				pages = new String[][] { { "Hệ thống thoát nước như" },
						{ "có một bí mật" } };
				break;
			case 3:
				pages = new String[][] {
						{ "Chú ý đến các biến thể của robot",
						"Nó có thể là cuộc tấn công điện,",
						"Ngoài ra có thể trồng bom" } };
				break;
			case 5:
				pages = new String[][] {
						{ "Đây là những gì bạn phải đối mặt với",
						"Gang thủ lĩnh Lưu ý",
						"Có nghĩa là ông đưa cho con dao" } };
				break;
			case 6:
				pages = new String[][] { { "Khủng bố thời gian đã đến.",
						"Bắt đầu trận chiến cuối cùng" } };
				break;
			}
			break;

		default:

			break;
		}
		// Every load starts from the first page, including when the same type is reloaded.
		pageIndex = 0;
	}

	public void paint(Graphics g) {
		drawPage(g, pages);
	}

	private void drawBox(Graphics g, int y) {
		g.setColor(0x000000);
		g.fillRect(0, y, canvas.WIDTH, canvas.HEIGHT - y);
		g.setColor(0xFFFFFF);
		g.drawRect(0, y, canvas.WIDTH - 1, canvas.HEIGHT - y - 1);
	}

	private void drawPage(Graphics g, String[][] para) {
		Font tf = g.getFont();
		// The box sits 6 pixels above the three text lines, leaving a margin over the first line.
		int y = canvas.HEIGHT - tf.getHeight() * 3 - 6;
		drawBox(g, y);
		Tools.drawString1(g, para[pageIndex], 0, para[pageIndex].length, canvas.HEIGHT - tf.getHeight() * 3,tf);
	}

	/**
	 * Returns true while a further page remains. After the last page it closes the box and returns
	 * false: PASS clears PassShow, and every other type sets iStage to PLAY.
	 */
	public boolean keyPressed() {
		if (pageIndex < pages.length - 1) {
			pageIndex++;
			return true;
		} else {
			switch (type) {
			case PASS:
				canvas.PassShow = false;
				break;
			default:
				canvas.iStage = AbsCanvas.PLAY;
				break;
			}
			return false;
		}
	}
}
