// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.transferlogin;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class TransferInitInfoCode extends ResultCode {
    private static final List<TransferInitInfoCode> CODES = new ArrayList<>();

    public static final TransferInitInfoCode SUCCESS = new TransferInitInfoCode("transfer_init_info_9000", "success");
    public static final TransferInitInfoCode FAILED = new TransferInitInfoCode("transfer_init_info_8000", "failed");

    protected TransferInitInfoCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static TransferInitInfoCode parse(String value) {
        for (TransferInitInfoCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
