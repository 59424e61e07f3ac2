// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.code;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class IdentityCodeRequestCode extends ResultCode {
    private static final List<IdentityCodeRequestCode> CODES = new ArrayList<>();

    public static final IdentityCodeRequestCode SUCCESS = new IdentityCodeRequestCode("identity_request_9000", "success");
    public static final IdentityCodeRequestCode FAILED = new IdentityCodeRequestCode("identity_request_8000", "failed");

    protected IdentityCodeRequestCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static IdentityCodeRequestCode parse(String value) {
        for (IdentityCodeRequestCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
