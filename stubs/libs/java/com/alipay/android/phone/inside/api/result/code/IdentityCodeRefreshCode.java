// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.code;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IdentityCodeRefreshCode extends ResultCode {
    private static final List<IdentityCodeRefreshCode> CODES = new ArrayList<>();

    public static final IdentityCodeRefreshCode SUCCESS = new IdentityCodeRefreshCode("identity_refresh_9000", "success");
    public static final IdentityCodeRefreshCode FAILED = new IdentityCodeRefreshCode("identity_refresh_8000", "failed");

    protected IdentityCodeRefreshCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IdentityCodeRefreshCode parse(String value) {
        for (IdentityCodeRefreshCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
