package com.torratix.dtcommon.bean;

/**
 * Whether the start page advert may be skipped.
 */
public class AdvertSkip {
    private int result;
    private String message;
    private boolean item;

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

    public boolean isItem() {
        return item;
    }

    public void setItem(boolean item) {
        this.item = item;
    }
}
