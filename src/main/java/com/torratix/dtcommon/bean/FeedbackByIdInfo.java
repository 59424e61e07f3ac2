/*
 * Wraps the single feedback a lookup by id returns, on top of what CommonResult provides.
 */
package com.torratix.dtcommon.bean;

/**
 * One feedback with its replies.
 */
public class FeedbackByIdInfo extends CommonResult {
    private FeedbackItemBean item;

    public FeedbackItemBean getItem() {
        return item;
    }

    public void setItem(FeedbackItemBean item) {
        this.item = item;
    }
}
