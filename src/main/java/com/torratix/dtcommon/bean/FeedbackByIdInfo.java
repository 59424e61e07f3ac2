package com.torratix.dtcommon.bean;

/**
 * One feedback with its replies.
 */
public class FeedbackByIdInfo {
    private int result;
    private String message;
    private FeedbackItemBean item;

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

    public FeedbackItemBean getItem() {
        return item;
    }

    public void setItem(FeedbackItemBean item) {
        this.item = item;
    }
}
