package com.torratix.dtcommon.bean;

/**
 * Answer to removing the refund account: item is true when removed.
 */
public class RefundAccountUnbindInfo {
    private int result;
    private String message;
    private Boolean item;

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

    public Boolean getItem() {
        return item;
    }

    public void setItem(Boolean item) {
        this.item = item;
    }
}
