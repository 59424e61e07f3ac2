/*
 * Holds the general status codes shared across features as fixed instances of code and message.
 * The static block lists them in ALL_CODES, and fromCode looks a server code string up in that
 * list.
 */
package app.response2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用状态码
 */
public class CommonResultCode extends ResultCode {
    /**
     * The static block can fill this list only because the list is initialized before it, and each
     * constant is built before the block adds it.
     */
    public static final List<CommonResultCode> ALL_CODES = new ArrayList<>();

    /**
     * 成功.
     */
    public static final CommonResultCode SUCCESS = new CommonResultCode("0", "成功");

    /**
     * 失败.
     */
    public static final CommonResultCode FAILURE = new CommonResultCode("10000", "失败，请重试");

    /**
     * 未领卡.
     */
    public static final CommonResultCode UNCLAIMED = new CommonResultCode("10001", "未领卡");

    /**
     * 参数非法.
     */
    public static final CommonResultCode PARAM_ERROR = new CommonResultCode("10004", "参数非法，请重试");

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
    public static CommonResultCode fromCode(String code) {
        // Compares with TextUtils.equals, so a null argument matches nothing, since every
        // registered code is non-null. For example, "10004" returns PARAM_ERROR and "99" returns
        // null.
        for (CommonResultCode resultCode : ALL_CODES) {
            if (TextUtils.equals(code, resultCode.getCode())) {
                return resultCode;
            }
        }
        return null;
    }

    public CommonResultCode(String code, String message) {
        super(code, message);
    }
}
