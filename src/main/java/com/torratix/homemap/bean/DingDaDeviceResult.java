package com.torratix.homemap.bean;

import java.util.List;

/**
 * Bike stations around a point.
 */
public class DingDaDeviceResult {
    private int result;
    private String message;
    private int total;
    private List<QueryDevicesRespDataDetail> items;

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

    public List<QueryDevicesRespDataDetail> getItems() {
        return items;
    }

    public void setItems(List<QueryDevicesRespDataDetail> items) {
        this.items = items;
    }
}
