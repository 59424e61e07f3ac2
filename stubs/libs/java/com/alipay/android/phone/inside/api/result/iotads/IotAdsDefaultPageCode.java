// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotads;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotAdsDefaultPageCode extends ResultCode {
    private static final List<IotAdsDefaultPageCode> CODES = new ArrayList<>();

    public static final IotAdsDefaultPageCode SUCCESS = new IotAdsDefaultPageCode("iot_ads_default_page_9000", "success");
    public static final IotAdsDefaultPageCode FAIL = new IotAdsDefaultPageCode("iot_ads_default_page_8000", "fail");

    protected IotAdsDefaultPageCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotAdsDefaultPageCode parse(String value) {
        for (IotAdsDefaultPageCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
