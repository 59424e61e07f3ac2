// Stand-in for the Alipay account SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.user.mobile.util;

import android.text.TextUtils;

public class StringUtil {
    /**
     * The account as shown in lists: an e-mail keeps its first characters and its domain, any
     * other id (a phone number) keeps its first 3 and last 4 characters; the rest becomes '*'.
     */
    public static String hideAccount(String account, String loginType) {
        if (TextUtils.isEmpty(account)) {
            return account;
        }
        int at = account.indexOf('@');
        if (at > 0) {
            int keep = Math.min(3, at);
            return account.substring(0, keep) + "***" + account.substring(at);
        }
        if (account.length() <= 7) {
            return account;
        }
        StringBuilder sb = new StringBuilder(account.substring(0, 3));
        for (int i = 3; i < account.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(account.substring(account.length() - 4)).toString();
    }
}
