// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotads;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotAdsPayPrepareCode extends ResultCode {
    private static final List<IotAdsPayPrepareCode> CODES = new ArrayList<>();

    public static final IotAdsPayPrepareCode SUCCESS = new IotAdsPayPrepareCode("iot_ads_pay_prepare_9000", "success");
    public static final IotAdsPayPrepareCode FAIL = new IotAdsPayPrepareCode("iot_ads_pay_prepare_8000", "fail");

    protected IotAdsPayPrepareCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotAdsPayPrepareCode parse(String value) {
        for (IotAdsPayPrepareCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
