package com.torratix.mine.bean;

/**
 * The user's latest sign-in records and rewards.
 */
public class NewSignInfo {
    private int result;
    private String message;
    private UserSignInfo item;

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

    public UserSignInfo getItem() {
        return item;
    }

    public void setItem(UserSignInfo item) {
        this.item = item;
    }
}
