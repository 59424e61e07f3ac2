package com.torratix.dtcommon.bean;

/**
 * The answer to registering this install (device and app identity) with the server.
 */
public class AppIdentInfo extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
