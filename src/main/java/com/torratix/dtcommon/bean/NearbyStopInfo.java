package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * Nearby stops around a point; metroInfo is filled on the client.
 */
public class NearbyStopInfo {
    private int result;
    private String message;
    private ItemsBean item;
    private MetroInfo metroInfo;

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

    public ItemsBean getItem() {
        return item;
    }

    public void setItem(ItemsBean item) {
        this.item = item;
    }

    public MetroInfo getMetroInfo() {
        return metroInfo;
    }

    public void setMetroInfo(MetroInfo metroInfo) {
        this.metroInfo = metroInfo;
    }

    public static class ItemsBean {
        private List<NearbyBean> nearby;

        public List<NearbyBean> getNearby() {
            return nearby;
        }

        public void setNearby(List<NearbyBean> nearby) {
            this.nearby = nearby;
        }
    }
}
