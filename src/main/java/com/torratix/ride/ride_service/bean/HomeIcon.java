package com.torratix.ride.ride_service.bean;

import com.torratix.dtcommon.bean.CommonResult;

/**
 * The home screen's icon set: item is the address of the icons to show.
 */
public class HomeIcon extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
