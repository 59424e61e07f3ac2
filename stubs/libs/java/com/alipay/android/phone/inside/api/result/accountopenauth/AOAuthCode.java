// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.accountopenauth;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class AOAuthCode extends ResultCode {
    private static final List<AOAuthCode> CODES = new ArrayList<>();

    public static final AOAuthCode SUCCESS = new AOAuthCode("ao_auth_9000", "success");
    public static final AOAuthCode FAILED = new AOAuthCode("ao_auth_8000", "failed");

    protected AOAuthCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static AOAuthCode parse(String value) {
        for (AOAuthCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
