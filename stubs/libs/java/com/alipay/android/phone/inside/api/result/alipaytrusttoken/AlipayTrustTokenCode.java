// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.alipaytrusttoken;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class AlipayTrustTokenCode extends ResultCode {
    private static final List<AlipayTrustTokenCode> CODES = new ArrayList<>();

    public static final AlipayTrustTokenCode SUCCESS = new AlipayTrustTokenCode("alipay_trust_token_9000", "success");
    public static final AlipayTrustTokenCode FAILED = new AlipayTrustTokenCode("alipay_trust_token_8000", "failed");

    protected AlipayTrustTokenCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static AlipayTrustTokenCode parse(String value) {
        for (AlipayTrustTokenCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
