/*
 * Defines the card-flow status codes as shared instances, each pairing a code string with a
 * display message. The static block registers them in ALL_CODES so fromCode can map a server code
 * string back to its instance.
 */
package app.response2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态码.
 */
public class CardResultCode extends ResultCode {
    /**
     * Declared before the constants and the static block, so the list already exists when the
     * block runs, because static initializers run in textual order.
     */
    public static final List<CardResultCode> ALL_CODES = new ArrayList<>();

    /**
     * 成功.
     */
    public static final CardResultCode SUCCESS = new CardResultCode("0", "成功");

    /**
     * 失败.
     */
    public static final CardResultCode FAILURE = new CardResultCode("10000", "失败，请重试");

    /**
     * 未领卡.
     */
    public static final CardResultCode UNCLAIMED = new CardResultCode("10001", "未领卡");

    /**
     * 参数非法.
     */
    public static final CardResultCode PARAM_ERROR = new CardResultCode("10004", "参数非法，请重试");

    static {
        //0
        ALL_CODES.add(SUCCESS);

        //10000
        ALL_CODES.add(FAILURE);

        //10001
        ALL_CODES.add(UNCLAIMED);

        //10004
        ALL_CODES.add(PARAM_ERROR);
    }

    /**
     * 通过字符型code来获取状态码.
     */
    public static CardResultCode fromCode(String code) {
        // Linear scan in registration order that returns the first match. An unknown or null code
        // gives null; for example, "10002" gives null here because this class has no such entry.
        for (CardResultCode resultCode : ALL_CODES) {
            if (TextUtils.equals(code, resultCode.getCode())) {
                return resultCode;
            }
        }
        return null;
    }

    public CardResultCode(String code, String message) {
        super(code, message);
    }

}
