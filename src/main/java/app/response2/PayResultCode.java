/*
 * Defines the payment and QR-code status codes as shared instances of code and message. Beyond the
 * general codes, it covers recharge, real-name, pending-payment, blacklist and deduction-order
 * states. The static block runs after every constant above it has been built and registers each
 * one in ALL_CODES. fromCode maps a server code string back to its instance by scanning that list.
 */
package app.response2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付相关状态码.
 */
public class PayResultCode extends ResultCode {
    /**
     * Every constant declared in this class is added below, so fromCode can find it by its code.
     * The comments in the static block give each entry's code, so keep them
     * in step with the constants.
     */
    public static final List<PayResultCode> ALL_CODES = new ArrayList<>();

    /**
     * 成功.
     */
    public static final PayResultCode SUCCESS = new PayResultCode("0", "成功");

    /**
     * 失败.
     */
    public static final PayResultCode FAILURE = new PayResultCode("10000", "失败，请重试");

    /**
     * 未领卡.
     */
    public static final PayResultCode UNCLAIMED = new PayResultCode("10001", "未领卡");

    /**
     * 参数非法.
     */
    public static final PayResultCode PARAM_ERROR = new PayResultCode("10004", "参数非法，请重试");

    /**
     * 码异常.
     */
    public static final PayResultCode CODE_EXCEPTION = new PayResultCode("10003", "码异常");

    /**
     * 去充值
     */
    public static final PayResultCode NEED_RECHARGE = new PayResultCode("10002", "去充值");

    /**
     * 无实名认证
     */
    public static final PayResultCode NO_REAL_NAME = new PayResultCode("10005", "没有实名认证");

    /**
     * 待补缴
     */
    public static final PayResultCode PENDING_PAYMENT = new PayResultCode("10006", "待补缴");
    /**
     * 未设置扣款顺序
     */
    public static final PayResultCode UNSET_DEDUCT_ORDER = new PayResultCode("200021", "未设置扣款顺序");

    /**
     * 建议去充值
     */
    public static final PayResultCode ADVISE_RECHARGE = new PayResultCode("200022", "建议去充值");

    /**
     * 黑名单
     */
    public static final PayResultCode BLACKLISTED = new PayResultCode("10007", "黑名单");

    static {
        //0
        ALL_CODES.add(SUCCESS);

        //10000
        ALL_CODES.add(FAILURE);

        //10001
        ALL_CODES.add(UNCLAIMED);

        //10003
        ALL_CODES.add(CODE_EXCEPTION);

        //10002
        ALL_CODES.add(NEED_RECHARGE);

        //10005
        ALL_CODES.add(NO_REAL_NAME);

        //10004
        ALL_CODES.add(PARAM_ERROR);

        //10006
        ALL_CODES.add(PENDING_PAYMENT);
        //200021
        ALL_CODES.add(UNSET_DEDUCT_ORDER);

        //200022
        ALL_CODES.add(ADVISE_RECHARGE);

        //10007
        ALL_CODES.add(BLACKLISTED);
    }

    /**
     * 通过字符型code来获取状态码.
     */
    public static PayResultCode fromCode(String code) {
        // Registration order is not numeric (10003 is added before 10002), but each code is
        // unique, so the order never changes the result. For example, "200021" returns
        // UNSET_DEDUCT_ORDER, while "200016" returns null because no constant carries it.
        for (PayResultCode resultCode : ALL_CODES) {
            if (TextUtils.equals(code, resultCode.getCode())) {
                return resultCode;
            }
        }
        return null;
    }

    /**
     * The constructor is public, so an instance built elsewhere is not in ALL_CODES and fromCode
     * cannot return it.
     */
    public PayResultCode(String code, String message) {
        super(code, message);
    }
}
