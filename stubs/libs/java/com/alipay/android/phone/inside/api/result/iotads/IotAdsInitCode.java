// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotads;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotAdsInitCode extends ResultCode {
    private static final List<IotAdsInitCode> CODES = new ArrayList<>();

    public static final IotAdsInitCode SUCCESS = new IotAdsInitCode("iot_ads_init_9000", "success");
    public static final IotAdsInitCode FAIL = new IotAdsInitCode("iot_ads_init_8000", "fail");

    protected IotAdsInitCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotAdsInitCode parse(String value) {
        for (IotAdsInitCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
