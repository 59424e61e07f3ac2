// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotcashier;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotCashierPayAndResultCode extends ResultCode {
    private static final List<IotCashierPayAndResultCode> CODES = new ArrayList<>();

    public static final IotCashierPayAndResultCode SUCCESS = new IotCashierPayAndResultCode("iot_cashier_pay_and_result_9000", "success");
    public static final IotCashierPayAndResultCode FAIL = new IotCashierPayAndResultCode("iot_cashier_pay_and_result_8000", "fail");
    public static final IotCashierPayAndResultCode BIND_ERROR = new IotCashierPayAndResultCode("iot_cashier_pay_and_result_8001", "bind_error");
    public static final IotCashierPayAndResultCode PARAMS_ILLEGAL = new IotCashierPayAndResultCode("iot_cashier_pay_and_result_4000", "params_illegal");
    public static final IotCashierPayAndResultCode UNKNOWN = new IotCashierPayAndResultCode("iot_cashier_pay_and_result_7000", "unknown");

    protected IotCashierPayAndResultCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotCashierPayAndResultCode parse(String value) {
        for (IotCashierPayAndResultCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
