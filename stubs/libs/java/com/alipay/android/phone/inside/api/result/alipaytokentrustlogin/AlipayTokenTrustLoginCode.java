// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.alipaytokentrustlogin;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class AlipayTokenTrustLoginCode extends ResultCode {
    private static final List<AlipayTokenTrustLoginCode> CODES = new ArrayList<>();

    public static final AlipayTokenTrustLoginCode SUCCESS = new AlipayTokenTrustLoginCode("alipay_token_trust_login_9000", "success");
    public static final AlipayTokenTrustLoginCode FAILED = new AlipayTokenTrustLoginCode("alipay_token_trust_login_8000", "failed");
    public static final AlipayTokenTrustLoginCode TOKEN_INVALID = new AlipayTokenTrustLoginCode("alipay_token_trust_login_8001", "token_invalid");

    protected AlipayTokenTrustLoginCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static AlipayTokenTrustLoginCode parse(String value) {
        for (AlipayTokenTrustLoginCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
