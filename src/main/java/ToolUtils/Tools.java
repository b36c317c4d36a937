/*
 * Static helpers for a MIDP screen of WIDTH by HEIGHT pixels. They cover centered multi-line text,
 * wrapping a string into line arrays, key code checks, image loading, clipped and mirrored image
 * drawing, hit testing, random numbers and sleeping. The text drawers share maxWidth, which
 * measures only rows without a 'T'. Those rows lose their first character and are centered on
 * their own, while the other rows share one left edge so the block is centered as a whole. The
 * clip helpers reset the clip to the full screen afterwards.
 */
package ToolUtils;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Tools
{
    /**
     * Screen size used for centering text, spreading rows and resetting the clip; it is not final,
     * so it can be set to the real canvas size before drawing.
     */
    public static int                    WIDTH             = 240;
    public static int                    HEIGHT            = 320;
    /**
     * Codes checked by isLeftSoftKey and isRightSoftKey through isValueInArray, so each side may
     * list several codes.
     */
    public static final int[]            SOFT_KEY_LEFT     = new int[]{-6};
    public static final int[]            SOFT_KEY_RIGHT    = new int[]{-7};
    public static final byte             KEY_LS            = -6;                      //-6是左软键
    public static final byte             KEY_RS            = -7;                      //-7是右软键
    public static final Font             f                 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL); //默认字体
    /**
     * Graphics.setColor ignores the top byte, so this draws as white.
     */
    public final static int              STRING_COLOR      = 0xffffffff;              //字体的颜色为白色
    public final static int              BUTTON_COLOR      = 0xff0000;                //字体的颜色为红色
    public final static int              BLACK_COLOR       = 0x33;                    //字体的颜色为黑色
    /**
     * One shared generator for randData.
     */
    private static final Random          random            = new Random();

    private Tools(){
    }

    /**字符串整体居中，按默认字体行高逐行绘制
     * 
     * @param g画笔
     * @param txts字符串数组
     * @param y起始纵坐标
     * */

    public static void drawString(Graphics g, String[] txts, int y) {
        // Rows are one default font height apart, starting at y.
        int neiLine = Tools.f.getHeight();
        g.setColor(Tools.STRING_COLOR); //设置画笔的颜色为白色
        g.setFont(Tools.f);
        // One left edge for all rows: a widest row of 100 px on a 240 px screen gives x = 70.
        int neiIdex = (Tools.WIDTH - Tools.maxWidth(txts, Tools.f)) / 2;
        for (int i = 0; i < txts.length; i++) {
            g.drawString(txts[i], neiIdex, y + i * neiLine, 0);
        }
    }

    /**字符串居中换行处理，含T的行去掉首字符后单独居中
     * 
     * @param g画笔
     * @param txts字符串数组
     * @param x数组开始角标
     * @param line绘制多少行
     * @param height上下边距
     * @param color字体颜色
     * */

    public static void drawString(Graphics g, String[] txts, int x, int line, int height, int color) {
        int neiMax = Tools.maxWidth(txts, Tools.f);//最大的字符串宽度;
        int neiIdex = (Tools.WIDTH - neiMax) / 2;
        int neiLine = (Tools.HEIGHT - height * 2) / line;
        g.setColor(color); //设置画笔的颜色
        // i walks the array from x while j counts drawn rows; drawing stops after line rows or at
        // the array end.
        for (int i = x, j = 0; i < line + x && i < txts.length; i++, j++) {
            // Any row containing 'T' loses its first character and is centered by its own width
            // instead of using the shared edge.
            if (txts[i].indexOf("T") != -1) {
                String str = txts[i].substring(1, txts[i].length());
                g.drawString(str, (Tools.WIDTH - Tools.f.stringWidth(str)) / 2, height
                        + j * neiLine, 0);
            }
            else
                g.drawString(txts[i], neiIdex, height + j * neiLine, 0);
        }
    }

    /**
     * Linear search; a null array matches nothing.
     */
    public static boolean isValueInArray(int value, int i[]) {
        if (i == null) {
            return false;
        } else {
            for (int j = 0; j < i.length; j++) {
                if (i[j] == value)
                    return true;
            }

        }
        return false;
    }

    /**添加字符串,自动检测换行符和字符串长度是否超过屏幕
     * 
     * @param str
     *            字符串
     * @param font
     *            字体
     * @param writeWidth
     *            字符串每行写字的最大宽度
     * @param cutChar
     *            分割符
     * @return 处理后的字符串
     */
    public static String[] autoNewLine(String str, Font font, int writeWidth, char cutChar) {
        //判断数据是否合法
        //字符没有数据
        if (str == null || str.length() == 0) {
            // Null or empty input still yields one empty line, so callers always get at least one
            // row.
            return new String[]{""};
        }
        Vector neiVector = new Vector(); //首先定义一个可变数组
        // Pixel width of the current line so far.
        int neiCharCount = 0; //记录当前行的宽度
        int neiStartIndex = 0; //字符创的起始位置
        // Characters in the current line; start plus this count is the end index passed to
        // substring.
        int neiByteCount = 0; // 当前行的字符数
        for (int neiF = 0; neiF < str.length(); neiF++) {
            neiCharCount += font.charWidth(str.charAt(neiF));
            neiByteCount += 1;
            // The last character always closes the final line with everything from the current
            // start, so the tail is kept and no empty line follows it.
            if (neiF >= str.length() - 1) {
                neiVector.addElement(str.substring(neiStartIndex));
                break;
            }
            //如果检测到分割符,就直接换行(不考虑宽度)
            if (str.charAt(neiF) == cutChar) {
                // The separator stays at the end of the line it closes: "ab|cd" with '|' gives
                // "ab|" and "cd".
                neiVector.addElement(str.substring(neiStartIndex, neiByteCount + neiStartIndex));
                neiCharCount = 0;
                neiStartIndex = neiStartIndex + neiByteCount;
                neiByteCount = 0;
            } else if ((neiCharCount + font.charWidth(str.charAt(neiF + 1))) > writeWidth) {
                // Breaks when the next character would overflow writeWidth, so the current
                // character ends this line; with 10 px characters and writeWidth 25, "abcd" gives
                // "ab" and "cd".
                neiVector.addElement(str.substring(neiStartIndex, neiByteCount + neiStartIndex));
                neiCharCount = 0;
                neiStartIndex = neiStartIndex + neiByteCount;
                neiByteCount = 0;
            }
        }
        // Copies the Vector into a plain array in the same order.
        String[] neiStrArr = new String[neiVector.size()];
        for (int i = 0; i < neiStrArr.length; i++) {
            neiStrArr[i] = (String) neiVector.elementAt(i);
        }
        neiVector = null;
        return neiStrArr;
    }

    public static boolean isLeftSoftKey(int key) {
        return isValueInArray(key, SOFT_KEY_LEFT);
    }

    public static boolean isRightSoftKey(int key) {
        return isValueInArray(key, SOFT_KEY_RIGHT);
    }
    /**
     * 如果键为数字0~9或者'#'则返回键值，否则返回相关键码（方向键）
     * @param keyCode 键值
     * @param canvas
     * @return
     */
    public static int convertKey(int keyCode, Canvas canvas) {
        // Digits and '#' pass through as character codes; everything else, '*' included, is turned
        // into a Canvas game action such as UP or FIRE.
        if ((keyCode >= '0' && keyCode <= '9') || keyCode == '#')
            return keyCode;
        else
            return canvas.getGameAction(keyCode);
    }

    /**获得图片*/
    public static Image getImg(String path) {
        Image img = null;
        // A path containing "/images" loses its first seven characters, so "/images/a.png" is
        // loaded as "/a.png".
        if (path.indexOf("/images") != -1) {
            path = path.substring(7);
        }
        try {
            // Any load failure is swallowed and null is returned, so callers must check for null.
            img = Image.createImage(path);
        } catch (Exception e) {
        }
        return img;
    }

    /**字符串居中换行处理，含T的行去掉首字符后单独居中
     * 
     * @param g画笔
     * @param txts字符串数组
     * @param x数组开始角标
     * @param line数组结束角标
     * @param height上下边距
     * */

    public static void drawString(Graphics g, String[] txts, int x, int line, int height) {
        // Here line is an end index, so there are line - x rows and the spacing is (HEIGHT - 2 *
        // height) / (line - x); line equal to x would divide by zero.
        int neiCount = line - x;
        int neiMax = Tools.maxWidth(txts, Tools.f);//最大的字符串宽度;
        int neiIdex = (Tools.WIDTH - neiMax) / 2;
        int neiLine = (Tools.HEIGHT - height * 2) / neiCount;
        g.setColor(Tools.STRING_COLOR); //设置画笔的颜色为白色
        // 'T' rows are measured with the Graphics' current font, while the shared edge comes from
        // Tools.f; this overload never sets the font.
        Font neiFont = g.getFont();
        for (int i = x, j = 0; i < line && i < txts.length; i++, j++) {
            if (txts[i].indexOf("T") != -1) {
                String str = txts[i].substring(1, txts[i].length());
                g.drawString(str, (Tools.WIDTH - neiFont.stringWidth(str)) / 2, height + j * neiLine,
                        0);
            }
            else
                g.drawString(txts[i], neiIdex, height + j * neiLine, 0);
        }

    }

    /**字符串居中换行处理，含T的行去掉首字符后单独居中
     * 
     * @param g画笔
     * @param txts字符串数组
     * @param x数组开始角标
     * @param line数组结束角标
     * @param height起始纵坐标
     * @param font字体对象
     * */

    public static void drawString1(Graphics g, String[] txts, int x, int line, int height, Font font) {
        int neiMax = Tools.maxWidth(txts, font);//最大的字符串宽度;
        int neiIdex = (Tools.WIDTH - neiMax) / 2;
        // Rows are one font height apart, starting at height, rather than spread over the screen.
        int neiLine = font.getHeight();
        g.setColor(Tools.STRING_COLOR); //设置画笔的颜色为白色
        g.setFont(font);
        for (int i = x, j = 0; i < line && i < txts.length; i++, j++) {
            if (txts[i].indexOf("T") != -1) {
                String str = txts[i].substring(1, txts[i].length());
                g.drawString(str, (Tools.WIDTH - font.stringWidth(str)) / 2, height + j * neiLine,
                        0);
            }
            else
                g.drawString(txts[i], neiIdex, height + j * neiLine, 0);
        }

    }

    /**求出最大的字符串宽度（排除含T的行）*/

    private static int maxWidth(String[] txts, Font font) {
        int max = 0;
        for (int i = 0; i < txts.length; i++) {
            // Rows with 'T' are left out because the drawers center them separately; an empty or
            // all-'T' array gives 0.
            if (txts[i].indexOf("T") == -1) {
                if (max < font.stringWidth(txts[i])) {
                    max = font.stringWidth(txts[i]);
                }
            }
        }

        return max;
    }

    public static void drawClip(Graphics g, Image img, int screenX, int screenY,
    int srcX, int srcY, int srcWidth, int srcHeight) {
        // The clip window is the source size placed at the screen position.
        g.setClip(screenX, screenY, srcWidth, srcHeight);
        // Shifting the whole image by the source offset puts pixel (srcX, srcY) at (screenX,
        // screenY); srcX 32 at screenX 100 draws the image at 68, and the clip hides the rest.
        g.drawImage(img, screenX - srcX, screenY - srcY, 0);
        // Resets to the full screen so later drawing is not clipped.
        g.setClip(0, 0, Tools.WIDTH, Tools.HEIGHT);
    }

    public static void clipTurn(Graphics g, Image img, int screenX, int screenY, int srcX,
    int srcY, int srcWidth, int srcHeight) {
        // After a horizontal flip the region starts turnBegin pixels from the left: width 100,
        // srcX 10 and srcWidth 20 give 70, so the flipped region still lands at screenX.
        int turnBegin = img.getWidth() - srcX - srcWidth;
        g.setClip(screenX, screenY, srcWidth, srcHeight);
        DirectUtils.getDirectGraphics(g).drawImage(img, screenX - turnBegin, screenY - srcY, 0,
                DirectGraphics.FLIP_HORIZONTAL);
        g.setClip(0, 0, Tools.WIDTH, Tools.HEIGHT);
    }

    public static boolean pointInRect(int pointX, int pointY, int rectX, int rectY, int rectWidth, int rectHeight) {
        // Edges are inclusive, so a 10 px wide rect at x 0 accepts x from 0 to 10.
        return ((pointX >= rectX
                && pointX <= rectX + rectWidth
                && pointY >= rectY
                && pointY <= rectY + rectHeight));
    }

    public static int randData(int dataMin, int dataMax) {
        // The remainder lies strictly between minus and plus the range size, and abs folds it into
        // 0 to range - 1 before dataMin shifts it: randData(3, 5) takes a remainder in -2..2,
        // giving 3..5.
        return Math.abs(random.nextInt() % (dataMax - dataMin + 1)) + dataMin;
    }

    public static void sleep(long millis) {
        try {
            // An interruption ends the wait early and is ignored.
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
        }
    }
}
