// Stand-in for the Alipay inside SDK, which no registry serves: the result codes this
// app's code names, each a value "<action>_<number>" with a memo.
package com.alipay.android.phone.inside.api.result.transferlogin;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class CheckWalletAppStatusCode extends ResultCode {
    private static final List<CheckWalletAppStatusCode> CODES = new ArrayList<>();

    public static final CheckWalletAppStatusCode SUCCESS = new CheckWalletAppStatusCode("check_wallet_app_status_9000", "success");
    public static final CheckWalletAppStatusCode FAILED = new CheckWalletAppStatusCode("check_wallet_app_status_8000", "failed");

    protected CheckWalletAppStatusCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code whose value is the given one, or null. */
    public static CheckWalletAppStatusCode parse(String value) {
        for (CheckWalletAppStatusCode code : CODES) {
            if (code.getValue().equals(value)) {
                return code;
            }
        }
        return null;
    }
}
