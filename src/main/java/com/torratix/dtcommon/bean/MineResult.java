package com.torratix.dtcommon.bean;

/**
 * A modify time the server keeps for a page of the mine tab; a newer one than last seen marks that page unread.
 */
public class MineResult extends CommonResult {
    private long item;

    public long getItem() {
        return item;
    }

    public void setItem(long item) {
        this.item = item;
    }
}
