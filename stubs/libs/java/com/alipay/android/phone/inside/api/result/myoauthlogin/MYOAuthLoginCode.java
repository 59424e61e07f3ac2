// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.myoauthlogin;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class MYOAuthLoginCode extends ResultCode {
    private static final List<MYOAuthLoginCode> CODES = new ArrayList<>();

    public static final MYOAuthLoginCode SUCCESS = new MYOAuthLoginCode("myo_auth_login_9000", "success");
    public static final MYOAuthLoginCode FAILED = new MYOAuthLoginCode("myo_auth_login_8000", "failed");

    protected MYOAuthLoginCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static MYOAuthLoginCode parse(String value) {
        for (MYOAuthLoginCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
