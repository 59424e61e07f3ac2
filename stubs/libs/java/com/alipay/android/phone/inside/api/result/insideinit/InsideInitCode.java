// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.insideinit;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class InsideInitCode extends ResultCode {
    private static final List<InsideInitCode> CODES = new ArrayList<>();

    public static final InsideInitCode SUCCESS = new InsideInitCode("inside_init_9000", "success");
    public static final InsideInitCode FAILED = new InsideInitCode("inside_init_8000", "failed");

    protected InsideInitCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static InsideInitCode parse(String value) {
        for (InsideInitCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
