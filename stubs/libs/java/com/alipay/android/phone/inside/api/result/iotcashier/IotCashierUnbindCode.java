// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotcashier;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotCashierUnbindCode extends ResultCode {
    private static final List<IotCashierUnbindCode> CODES = new ArrayList<>();

    public static final IotCashierUnbindCode SUCCESS = new IotCashierUnbindCode("iot_cashier_unbind_9000", "success");
    public static final IotCashierUnbindCode FAIL = new IotCashierUnbindCode("iot_cashier_unbind_8000", "fail");

    protected IotCashierUnbindCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotCashierUnbindCode parse(String value) {
        for (IotCashierUnbindCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
