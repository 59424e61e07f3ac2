// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.wangshang;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class WangShangOperationCode extends ResultCode {
    private static final List<WangShangOperationCode> CODES = new ArrayList<>();

    public static final WangShangOperationCode SUCCESS = new WangShangOperationCode("wang_shang_operation_9000", "success");
    public static final WangShangOperationCode FAILED = new WangShangOperationCode("wang_shang_operation_8000", "failed");
    public static final WangShangOperationCode PARAMS_ILLEGAL = new WangShangOperationCode("wang_shang_operation_4000", "params_illegal");

    protected WangShangOperationCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static WangShangOperationCode parse(String value) {
        for (WangShangOperationCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
