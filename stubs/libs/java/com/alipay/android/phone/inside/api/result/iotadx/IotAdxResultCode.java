// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotadx;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotAdxResultCode extends ResultCode {
    private static final List<IotAdxResultCode> CODES = new ArrayList<>();

    public static final IotAdxResultCode SUCCESS = new IotAdxResultCode("iot_adx_result_9000", "success");
    public static final IotAdxResultCode FAILED = new IotAdxResultCode("iot_adx_result_8000", "failed");

    protected IotAdxResultCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotAdxResultCode parse(String value) {
        for (IotAdxResultCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
