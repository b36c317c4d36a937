package xy;

/**
 * Stand-in for the SMS billing SDK's callback: the SDK reports the result of its fee request here.
 */
public interface ICallBack {
    void doAfterPayFee(boolean isPayOK);
}
