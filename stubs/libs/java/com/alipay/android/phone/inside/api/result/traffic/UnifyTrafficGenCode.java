// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.traffic;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class UnifyTrafficGenCode extends ResultCode {
    private static final List<UnifyTrafficGenCode> CODES = new ArrayList<>();

    public static final UnifyTrafficGenCode SUCCESS = new UnifyTrafficGenCode("unify_traffic_gen_9000", "success");
    public static final UnifyTrafficGenCode FAILED = new UnifyTrafficGenCode("unify_traffic_gen_8000", "failed");
    public static final UnifyTrafficGenCode PARAMS_ILLEGAL = new UnifyTrafficGenCode("unify_traffic_gen_4000", "params_illegal");

    protected UnifyTrafficGenCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static UnifyTrafficGenCode parse(String value) {
        for (UnifyTrafficGenCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
