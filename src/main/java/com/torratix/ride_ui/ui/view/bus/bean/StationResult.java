/*
 * Holds a parsed page of nearby stations under CommonResult's shared fields.
 */
package com.torratix.ride_ui.ui.view.bus.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * Nearby stations, nearest first, each with the names of the lines that stop there.
 */
public class StationResult extends CommonResult {
    /**
     * total and pageCount are kept as sent; nothing here checks them against the size of items,
     * which may be null.
     */
    private int total;
    private int pageCount;
    private List<StationBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<StationBean> getItems() {
        return items;
    }

    public void setItems(List<StationBean> items) {
        this.items = items;
    }
}
