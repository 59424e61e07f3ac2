// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.iotads;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IotAdsQueryMemberCode extends ResultCode {
    private static final List<IotAdsQueryMemberCode> CODES = new ArrayList<>();

    public static final IotAdsQueryMemberCode IS_MEMBER = new IotAdsQueryMemberCode("iot_ads_query_member_9000", "is_member");
    public static final IotAdsQueryMemberCode NOT_MEMBER = new IotAdsQueryMemberCode("iot_ads_query_member_8001", "not_member");
    public static final IotAdsQueryMemberCode UNKNOWN = new IotAdsQueryMemberCode("iot_ads_query_member_7000", "unknown");

    protected IotAdsQueryMemberCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IotAdsQueryMemberCode parse(String value) {
        for (IotAdsQueryMemberCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
