// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls. Its login gateway is a server that is not reached here: nobody is signed in.
package com.alipay.user.mobile.login;

import java.util.HashMap;
import java.util.Map;

/** The parameters of one login request. */
public class LoginParam {
    public String loginAccount;
    public String token;
    public String validateTpye;
    public Map<String, String> externParams;

    public void addExternalParam(String key, String value) {
        if (externParams == null) {
            externParams = new HashMap<>();
        }
        externParams.put(key, value);
    }
}
