/*
 * Groups stops by name: each ItemsBean pairs a stopName with its own list of StopsBean, all beside
 * the inherited result and message, with plain getters and setters.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class BusStationInfo extends CommonResult {
    /**
     * Null until set; both this list and each inner stops list need null checks before use.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String stopName;
        private List<StopsBean> stops;

        public String getStopName() {
            return stopName;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        public List<StopsBean> getStops() {
            return stops;
        }

        public void setStops(List<StopsBean> stops) {
            this.stops = stops;
        }
    }
}
