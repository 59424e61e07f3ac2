package com.torratix.dtcommon.bean;

/**
 * Answer to binding an invite code.
 */
public class UserBindCodeResultInfo {
    private int result;
    private String message;
    private String item;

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

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
