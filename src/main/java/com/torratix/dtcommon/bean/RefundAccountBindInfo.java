package com.torratix.dtcommon.bean;

/**
 * Answer to binding a refund account: item is true when bound.
 */
public class RefundAccountBindInfo extends CommonResult {
    private Boolean item;

    public Boolean getItem() {
        return item;
    }

    public void setItem(Boolean item) {
        this.item = item;
    }
}
