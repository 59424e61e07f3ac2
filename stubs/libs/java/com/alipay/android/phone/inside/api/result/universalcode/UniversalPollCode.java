// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.universalcode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class UniversalPollCode extends ResultCode {
    private static final List<UniversalPollCode> CODES = new ArrayList<>();

    public static final UniversalPollCode SUCCESS = new UniversalPollCode("universal_poll_9000", "success");
    public static final UniversalPollCode NEED_RE_GEN = new UniversalPollCode("universal_poll_8001", "need_re_gen");

    protected UniversalPollCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static UniversalPollCode parse(String value) {
        for (UniversalPollCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }

    /** The code whose number is the given one, or null. */
    public static UniversalPollCode parse(int number) {
        for (UniversalPollCode code : CODES) {
            if (code.getValue().endsWith("_" + number)) {
                return code;
            }
        }
        return null;
    }
}
