// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.user.mobile.accountbiz.extservice.manager;

import android.content.Context;

import com.alipay.user.mobile.accountbiz.extservice.AuthService;

public class AntExtServiceManager {
    private static final AuthService AUTH = new AuthService();

    public static AuthService getAuthService(Context context) {
        return AUTH;
    }
}
