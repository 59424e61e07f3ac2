// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.universalcode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class UniversalGenCode extends ResultCode {
    private static final List<UniversalGenCode> CODES = new ArrayList<>();

    public static final UniversalGenCode SUCCESS = new UniversalGenCode("universal_gen_9000", "success");
    public static final UniversalGenCode NEED_RE_GEN = new UniversalGenCode("universal_gen_8001", "need_re_gen");

    protected UniversalGenCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static UniversalGenCode parse(String value) {
        for (UniversalGenCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }

    /** The code whose number is the given one, or null. */
    public static UniversalGenCode parse(int number) {
        for (UniversalGenCode code : CODES) {
            if (code.getValue().endsWith("_" + number)) {
                return code;
            }
        }
        return null;
    }
}
