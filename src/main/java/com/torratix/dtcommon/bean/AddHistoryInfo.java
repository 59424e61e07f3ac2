package com.torratix.dtcommon.bean;

/**
 * Answer to adding a history row; item is the new row id.
 */
public class AddHistoryInfo {
    private int result;
    private String message;
    private int item;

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

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }
}
