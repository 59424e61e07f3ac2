package com.torratix.dtcommon.bean;

/**
 * Answer to removing the refund account: item is true when removed.
 */
public class RefundAccountUnbindInfo extends CommonResult {
    private Boolean item;

    public Boolean getItem() {
        return item;
    }

    public void setItem(Boolean item) {
        this.item = item;
    }
}
