/*
 * Stand-in for the SMS billing SDK's callback: the SDK reports the result of its fee request here.
 */
package xy;

public interface ICallBack {
    void doAfterPayFee(boolean isPayOK);
}
