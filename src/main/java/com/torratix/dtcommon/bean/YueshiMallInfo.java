package com.torratix.dtcommon.bean;

/**
 * Sign-in to the coin mall: result, message and the mall page to open as item.
 */
public class YueshiMallInfo {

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
