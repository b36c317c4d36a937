/*
 * Splits help text into pages that fit below a 30-pixel top margin, draws one page at a time with
 * a centered "(page/total)" counter, and turns pages on up or down keys. setHelpInfo sets the
 * lines, resets to page 0 and computes pageCount, so it must run before draw or keyPressed.
 */
import ToolUtils.Tools;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Help {
	public static final int HELP_Y = 30;

	private int currentPage = 0;
	private int linesPerPage = (Tools.HEIGHT - 15 - HELP_Y) / Tools.f.getHeight();
	private int pageCount;
	private String[] lines;
	private static final int TEXT_WIDTH = Tools.WIDTH - 100;
    private GameCanvas canvas;

	public Help(GameCanvas canvas) {
        this.canvas = canvas;
		// Replaces the field's starting value. With a font shorter than HELP_Y, HELP_Y is kept
		// free at top and bottom: a 208-pixel screen and a 16-pixel font give (208 - 60) / 16 = 9
		// lines.
		if (HELP_Y > Tools.f.getHeight()) {
			linesPerPage = (Tools.HEIGHT - 2 * HELP_Y) / Tools.f.getHeight();
		} else {
			linesPerPage = (Tools.HEIGHT - Tools.f.getHeight() - 2 - HELP_Y)
					/ Tools.f.getHeight();
		}
	}

	public void draw(Graphics g) {
		Tools.drawString(g, lines, currentPage * linesPerPage, linesPerPage,
				HELP_Y, -1);
		String strPage = '(' + String.valueOf(currentPage + 1) + '/'
				+ pageCount + ')';
		Font f = g.getFont();
		g.drawString(strPage, (Tools.WIDTH - f.stringWidth(strPage)) / 2,
				Tools.HEIGHT - f.getHeight() - 1, 0);
	}

	public void setHelpInfo(String[] aHelp) {
		lines = aHelp;
		currentPage = 0;
		// Ceiling division: 20 lines at 9 per page gives 2, and the remainder raises it to 3. An
		// empty array gives 0 pages.
		pageCount = lines.length / linesPerPage;
		if (lines.length % linesPerPage != 0) {
			pageCount++;
		}
	}

	public void setHelpInfo(String aHelp) {
		// Wraps the text to lines no wider than TEXT_WIDTH, also breaking at '\n'.
		lines = Tools.autoNewLine(aHelp, Tools.f, TEXT_WIDTH, '\n');
		currentPage = 0;
		pageCount = lines.length / linesPerPage;

		if (lines.length % linesPerPage != 0) {
			pageCount++;
		}
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {
		case Canvas.UP:
		case Canvas.KEY_NUM2:
			if (currentPage > 0) {
				currentPage--;
                canvas.playMenuSelect();
			}
			break;
		case Canvas.DOWN:
		case Canvas.KEY_NUM8:
			if (currentPage < pageCount - 1) {
				currentPage++;
                canvas.playMenuSelect();
			}
			break;
		}

	}
}
