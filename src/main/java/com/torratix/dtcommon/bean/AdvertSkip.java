package com.torratix.dtcommon.bean;

/**
 * Whether the start page advert may be skipped.
 */
public class AdvertSkip extends CommonResult {
    private boolean item;

    public boolean isItem() {
        return item;
    }

    public void setItem(boolean item) {
        this.item = item;
    }
}
