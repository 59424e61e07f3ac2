// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.transferlogin;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class SsoTokenCreatCode extends ResultCode {
    private static final List<SsoTokenCreatCode> CODES = new ArrayList<>();

    public static final SsoTokenCreatCode SUCCESS = new SsoTokenCreatCode("sso_token_creat_9000", "success");
    public static final SsoTokenCreatCode FAILED = new SsoTokenCreatCode("sso_token_creat_8000", "failed");

    protected SsoTokenCreatCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static SsoTokenCreatCode parse(String value) {
        for (SsoTokenCreatCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
