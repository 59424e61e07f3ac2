package com.torratix.dtcommon.bean;

/**
 * A push telling this device that its sign-in was dropped (result -108), with the token it dropped.
 */
public class UserDropInfo {
    private int result;
    private String message;
    private String oldToken;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOldToken() {
        return oldToken;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }
}
