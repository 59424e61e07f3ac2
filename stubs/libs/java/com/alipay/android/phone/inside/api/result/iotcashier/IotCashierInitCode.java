// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotcashier;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotCashierInitCode extends ResultCode {
    private static final List<IotCashierInitCode> CODES = new ArrayList<>();

    public static final IotCashierInitCode SUCCESS = new IotCashierInitCode("iot_cashier_init_9000", "success");
    public static final IotCashierInitCode FAIL = new IotCashierInitCode("iot_cashier_init_8000", "fail");

    protected IotCashierInitCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotCashierInitCode parse(String value) {
        for (IotCashierInitCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
