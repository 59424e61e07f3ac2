// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.ftfpay;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotFtfPayQueryMerchantCode extends ResultCode {
    private static final List<IotFtfPayQueryMerchantCode> CODES = new ArrayList<>();

    public static final IotFtfPayQueryMerchantCode SUCCESS = new IotFtfPayQueryMerchantCode("iot_ftf_pay_query_merchant_9000", "success");
    public static final IotFtfPayQueryMerchantCode FAILED = new IotFtfPayQueryMerchantCode("iot_ftf_pay_query_merchant_8000", "failed");

    protected IotFtfPayQueryMerchantCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotFtfPayQueryMerchantCode parse(String value) {
        for (IotFtfPayQueryMerchantCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
