package com.torratix.dtcommon.bean;

/**
 * Answer to binding an invite code.
 */
public class UserBindCodeResultInfo extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
