// Stand-in for the Alipay account SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.user.mobile.account.bean;

/** An account that signed in on this device before. */
public class UserInfo {
    private String logonId;
    private String userId;

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public String getUserId() {
        return userId;
    }
}
