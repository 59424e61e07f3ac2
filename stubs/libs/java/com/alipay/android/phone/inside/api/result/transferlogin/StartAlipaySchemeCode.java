// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.transferlogin;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class StartAlipaySchemeCode extends ResultCode {
    private static final List<StartAlipaySchemeCode> CODES = new ArrayList<>();

    public static final StartAlipaySchemeCode SUCCESS = new StartAlipaySchemeCode("start_alipay_scheme_9000", "success");
    public static final StartAlipaySchemeCode FAILED = new StartAlipaySchemeCode("start_alipay_scheme_8000", "failed");

    protected StartAlipaySchemeCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static StartAlipaySchemeCode parse(String value) {
        for (StartAlipaySchemeCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
