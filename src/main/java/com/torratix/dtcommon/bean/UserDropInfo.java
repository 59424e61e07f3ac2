package com.torratix.dtcommon.bean;

/**
 * A push telling this device that its sign-in was dropped (result -108), with the token it dropped.
 */
public class UserDropInfo extends CommonResult {
    private String oldToken;

    public String getOldToken() {
        return oldToken;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }
}
