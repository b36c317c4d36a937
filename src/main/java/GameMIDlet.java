/*
 * Entry point. It builds the canvas, registers with XYPay, and only when doAfterPayFee is called
 * does it show the canvas and start the thread that runs processLoop.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import xy.ICallBack;
import xy.XYPay;

public class GameMIDlet extends MIDlet implements Runnable, ICallBack {

	private GameCanvas canvas;

	public  GameMIDlet() {
		canvas = new GameCanvas();
		
		XYPay.initXYSMSPay(this, canvas, this);
	}




	public void run() {
		if (canvas.processLoop()) {
			canvas = null;
			notifyDestroyed();
		}

	}


	public void pauseApp() {
		if (canvas != null)
			canvas.hideNotify();
	}


	public void startApp() {

	}

	public void destroyApp(boolean unconditional) {

	}

	public void doAfterPayFee(boolean isPayOK) {
		Display.getDisplay(this).setCurrent(canvas);
		new Thread(this).start();
		
	}
}
