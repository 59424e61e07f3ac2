// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotcashier;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotCashierBindCode extends ResultCode {
    private static final List<IotCashierBindCode> CODES = new ArrayList<>();

    public static final IotCashierBindCode SUCCESS = new IotCashierBindCode("iot_cashier_bind_9000", "success");
    public static final IotCashierBindCode FAIL = new IotCashierBindCode("iot_cashier_bind_8000", "fail");

    protected IotCashierBindCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotCashierBindCode parse(String value) {
        for (IotCashierBindCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
