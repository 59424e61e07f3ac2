package com.torratix.dtcommon.bean;

/**
 * Answer to adding a history row; item is the new row id.
 */
public class AddHistoryInfo extends CommonResult {
    private int item;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }
}
