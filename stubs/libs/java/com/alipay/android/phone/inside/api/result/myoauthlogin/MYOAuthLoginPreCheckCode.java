// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.myoauthlogin;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class MYOAuthLoginPreCheckCode extends ResultCode {
    private static final List<MYOAuthLoginPreCheckCode> CODES = new ArrayList<>();

    public static final MYOAuthLoginPreCheckCode SUCCESS = new MYOAuthLoginPreCheckCode("myo_auth_login_pre_check_9000", "success");
    public static final MYOAuthLoginPreCheckCode FAILED = new MYOAuthLoginPreCheckCode("myo_auth_login_pre_check_8000", "failed");

    protected MYOAuthLoginPreCheckCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static MYOAuthLoginPreCheckCode parse(String value) {
        for (MYOAuthLoginPreCheckCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
