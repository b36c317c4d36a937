/*
 * Stand-in for the SMS billing SDK: it sends no SMS, charges nothing and always answers unpaid.
 */
package xy;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public class XYPay {
    public static void initXYSMSPay(MIDlet midlet, Canvas canvas, ICallBack callBack) {
        callBack.doAfterPayFee(false);
    }
}
