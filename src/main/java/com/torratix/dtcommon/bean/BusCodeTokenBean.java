package com.torratix.dtcommon.bean;

/**
 * The token for the ride code, as text.
 */
public class BusCodeTokenBean extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
