package com.torratix.homemap.bean;

import java.util.List;

/**
 * The categories of places on the map.
 */
public class MapPoiBean {
    private int result;
    private String message;
    private List<PoiInfo> item;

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

    public List<PoiInfo> getItem() {
        return item;
    }

    public void setItem(List<PoiInfo> item) {
        this.item = item;
    }
}
