// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.accountopenauth;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class ACertifyOAuthCode extends ResultCode {
    private static final List<ACertifyOAuthCode> CODES = new ArrayList<>();

    public static final ACertifyOAuthCode ALIPAY_UNINSTALL = new ACertifyOAuthCode("a_certifyo_auth_8002", "alipay_uninstall");
    public static final ACertifyOAuthCode CANCELLED = new ACertifyOAuthCode("a_certifyo_auth_6001", "cancelled");
    public static final ACertifyOAuthCode COMPLETE = new ACertifyOAuthCode("a_certifyo_auth_9000", "complete");
    public static final ACertifyOAuthCode FAILED = new ACertifyOAuthCode("a_certifyo_auth_8000", "failed");
    public static final ACertifyOAuthCode INTERRUPTED = new ACertifyOAuthCode("a_certifyo_auth_6002", "interrupted");
    public static final ACertifyOAuthCode ST_INVALID_FAILED = new ACertifyOAuthCode("a_certifyo_auth_8003", "st_invalid_failed");

    protected ACertifyOAuthCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static ACertifyOAuthCode parse(String value) {
        for (ACertifyOAuthCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
