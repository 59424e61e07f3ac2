// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.user.mobile.accountbiz.extservice;

import com.alipay.user.mobile.account.bean.UserInfo;

/** The sign-in SDK's account service. Nobody is signed in here. */
public class AuthService {
    public UserInfo getLastLoginedUserInfo() {
        return null;
    }
}
