package com.torratix.dtcommon.bean;

/**
 * A time setting of the server (for example the refresh interval in seconds), as text.
 */
public class TimeSettingBean extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
