// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotpay;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotPayTradeCloseCode extends ResultCode {
    private static final List<IotPayTradeCloseCode> CODES = new ArrayList<>();

    public static final IotPayTradeCloseCode SUCCESS = new IotPayTradeCloseCode("iot_pay_trade_close_9000", "success");
    public static final IotPayTradeCloseCode FAILED = new IotPayTradeCloseCode("iot_pay_trade_close_8000", "failed");

    protected IotPayTradeCloseCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotPayTradeCloseCode parse(String value) {
        for (IotPayTradeCloseCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
