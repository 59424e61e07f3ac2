/*
 * Holds a nearby-stops response: a wrapper object whose one list carries the nearby entries, plus
 * a metro station kept beside that wrapper rather than inside it.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * Nearby stops around a point; metroInfo is filled on the client.
 */
public class NearbyStopInfo extends CommonResult {
    private ItemsBean item;
    private MetroInfo metroInfo;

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
        /**
         * Entries keep the order they arrive in, and each entry's type picks its row layout; the
         * list stays null until set.
         */
        private List<NearbyBean> nearby;

        public List<NearbyBean> getNearby() {
            return nearby;
        }

        public void setNearby(List<NearbyBean> nearby) {
            this.nearby = nearby;
        }
    }
}
