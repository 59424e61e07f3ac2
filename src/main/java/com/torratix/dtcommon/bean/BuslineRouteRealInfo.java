package com.torratix.dtcommon.bean;

public class BuslineRouteRealInfo extends CommonResult {
    private boolean item;  // whether the line has a counterpart to change to

    public boolean isItem() {
        return item;
    }

    public void setItem(boolean item) {
        this.item = item;
    }
}
