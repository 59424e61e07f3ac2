// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.account;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class OAuthAccountUniformityCode extends ResultCode {
    private static final List<OAuthAccountUniformityCode> CODES = new ArrayList<>();

    public static final OAuthAccountUniformityCode SUCCESS = new OAuthAccountUniformityCode("o_auth_account_uniformity_9000", "success");
    public static final OAuthAccountUniformityCode FAILED = new OAuthAccountUniformityCode("o_auth_account_uniformity_8000", "failed");

    protected OAuthAccountUniformityCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static OAuthAccountUniformityCode parse(String value) {
        for (OAuthAccountUniformityCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
