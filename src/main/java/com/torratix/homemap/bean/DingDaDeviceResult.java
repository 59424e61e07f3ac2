/*
 * Holds a list of bike station details with a total count on top of the CommonResult envelope.
 * total is kept as given and is not checked against the size of items.
 */
package com.torratix.homemap.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * Bike stations around a point.
 */
public class DingDaDeviceResult extends CommonResult {
    private int total;
    private List<QueryDevicesRespDataDetail> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<QueryDevicesRespDataDetail> getItems() {
        return items;
    }

    public void setItems(List<QueryDevicesRespDataDetail> items) {
        this.items = items;
    }
}
