// Stand-in for the Alipay inside SDK, which no registry serves: the result codes of the account
// logout action, valued as this app's code reads them (a bare "9000" on success).
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

import java.util.ArrayList;
import java.util.List;

public class AccountLogoutCode extends ResultCode {
    private static final List<AccountLogoutCode> CODES = new ArrayList<>();

    public static final AccountLogoutCode SUCCESS = new AccountLogoutCode("9000", "success");
    public static final AccountLogoutCode FAILED = new AccountLogoutCode("account_logout_8000", "failed");

    protected AccountLogoutCode(String value, String memo) {
        super(value, memo);
        CODES.add(this);
    }

    /** The code for a result status such as "9000", or null. */
    public static AccountLogoutCode parse(String status) {
        for (AccountLogoutCode code : CODES) {
            if (code.getValue().equals(status) || code.getValue().endsWith("_" + status)) {
                return code;
            }
        }
        return null;
    }
}
