package com.torratix.dtcommon.bean;

/**
 * Sign-in to the coin mall: result, message and the mall page to open as item.
 */
public class YueshiMallInfo extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
