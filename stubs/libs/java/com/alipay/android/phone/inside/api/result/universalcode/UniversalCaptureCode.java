// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.universalcode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class UniversalCaptureCode extends ResultCode {
    private static final List<UniversalCaptureCode> CODES = new ArrayList<>();

    public static final UniversalCaptureCode SUCCESS = new UniversalCaptureCode("universal_capture_9000", "success");
    public static final UniversalCaptureCode NEED_RE_GEN = new UniversalCaptureCode("universal_capture_8001", "need_re_gen");

    protected UniversalCaptureCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static UniversalCaptureCode parse(String value) {
        for (UniversalCaptureCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }

    /** The code whose number is the given one, or null. */
    public static UniversalCaptureCode parse(int number) {
        for (UniversalCaptureCode code : CODES) {
            if (code.getValue().endsWith("_" + number)) {
                return code;
            }
        }
        return null;
    }
}
