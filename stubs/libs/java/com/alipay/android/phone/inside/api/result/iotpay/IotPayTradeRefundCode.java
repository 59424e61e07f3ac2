// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotpay;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotPayTradeRefundCode extends ResultCode {
    private static final List<IotPayTradeRefundCode> CODES = new ArrayList<>();

    public static final IotPayTradeRefundCode SUCCESS = new IotPayTradeRefundCode("iot_pay_trade_refund_9000", "success");
    public static final IotPayTradeRefundCode FAILED = new IotPayTradeRefundCode("iot_pay_trade_refund_8000", "failed");

    protected IotPayTradeRefundCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotPayTradeRefundCode parse(String value) {
        for (IotPayTradeRefundCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
