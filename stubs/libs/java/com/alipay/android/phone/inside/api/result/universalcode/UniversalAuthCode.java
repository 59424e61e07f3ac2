// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.universalcode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class UniversalAuthCode extends ResultCode {
    private static final List<UniversalAuthCode> CODES = new ArrayList<>();

    public static final UniversalAuthCode SUCCESS = new UniversalAuthCode("universal_auth_9000", "success");
    public static final UniversalAuthCode FAILURE = new UniversalAuthCode("universal_auth_8000", "failure");
    public static final UniversalAuthCode ALIPAY_NOT_INSTALL = new UniversalAuthCode("universal_auth_8002", "alipay_not_install");
    public static final UniversalAuthCode ALIPAY_SIGN_ERROR = new UniversalAuthCode("universal_auth_8003", "alipay_sign_error");
    public static final UniversalAuthCode ALIPAY_VERSION_UNMATCH = new UniversalAuthCode("universal_auth_8004", "alipay_version_unmatch");

    protected UniversalAuthCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static UniversalAuthCode parse(String value) {
        for (UniversalAuthCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }

    /** The code whose number is the given one, or null. */
    public static UniversalAuthCode parse(int number) {
        for (UniversalAuthCode code : CODES) {
            if (code.getValue().endsWith("_" + number)) {
                return code;
            }
        }
        return null;
    }
}
