package com.torratix.dtcommon.bean;

/**
 * A modify time the server keeps for a page of the mine tab; a newer one than last seen marks that page unread.
 */
public class MineResult {
    private int result;
    private String message;
    private long item;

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

    public long getItem() {
        return item;
    }

    public void setItem(long item) {
        this.item = item;
    }
}
