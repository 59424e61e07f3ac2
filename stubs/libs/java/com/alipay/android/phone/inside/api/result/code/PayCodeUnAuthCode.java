// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.code;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class PayCodeUnAuthCode extends ResultCode {
    private static final List<PayCodeUnAuthCode> CODES = new ArrayList<>();

    public static final PayCodeUnAuthCode SUCCESS = new PayCodeUnAuthCode("pay_un_auth_9000", "success");
    public static final PayCodeUnAuthCode FAILED = new PayCodeUnAuthCode("pay_un_auth_8000", "failed");
    public static final PayCodeUnAuthCode PARAMS_ILLEGAL = new PayCodeUnAuthCode("pay_un_auth_4000", "params_illegal");

    protected PayCodeUnAuthCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static PayCodeUnAuthCode parse(String value) {
        for (PayCodeUnAuthCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
