// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.ftfpay;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotFtfPayBindCode extends ResultCode {
    private static final List<IotFtfPayBindCode> CODES = new ArrayList<>();

    public static final IotFtfPayBindCode SUCCESS = new IotFtfPayBindCode("iot_ftf_pay_bind_9000", "success");
    public static final IotFtfPayBindCode FAILED = new IotFtfPayBindCode("iot_ftf_pay_bind_8000", "failed");

    protected IotFtfPayBindCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotFtfPayBindCode parse(String value) {
        for (IotFtfPayBindCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
