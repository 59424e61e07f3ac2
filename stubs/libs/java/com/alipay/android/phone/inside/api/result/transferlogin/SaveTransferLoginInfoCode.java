// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.transferlogin;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class SaveTransferLoginInfoCode extends ResultCode {
    private static final List<SaveTransferLoginInfoCode> CODES = new ArrayList<>();

    public static final SaveTransferLoginInfoCode SUCCESS = new SaveTransferLoginInfoCode("save_transfer_login_info_9000", "success");
    public static final SaveTransferLoginInfoCode FAILED = new SaveTransferLoginInfoCode("save_transfer_login_info_8000", "failed");

    protected SaveTransferLoginInfoCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static SaveTransferLoginInfoCode parse(String value) {
        for (SaveTransferLoginInfoCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
