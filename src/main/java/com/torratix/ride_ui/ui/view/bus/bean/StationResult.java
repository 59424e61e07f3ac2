package com.torratix.ride_ui.ui.view.bus.bean;

import java.util.List;

/**
 * Nearby stations, nearest first, each with the names of the lines that stop there.
 */
public class StationResult {
    private int result;
    private String message;
    private int total;
    private int pageCount;
    private List<StationBean> items;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
