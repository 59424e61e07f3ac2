// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.ftfpay;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotFtfPayCheckBindCode extends ResultCode {
    private static final List<IotFtfPayCheckBindCode> CODES = new ArrayList<>();

    public static final IotFtfPayCheckBindCode SUCCESS = new IotFtfPayCheckBindCode("iot_ftf_pay_check_bind_9000", "success");
    public static final IotFtfPayCheckBindCode FAILED = new IotFtfPayCheckBindCode("iot_ftf_pay_check_bind_8000", "failed");

    protected IotFtfPayCheckBindCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotFtfPayCheckBindCode parse(String value) {
        for (IotFtfPayCheckBindCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
