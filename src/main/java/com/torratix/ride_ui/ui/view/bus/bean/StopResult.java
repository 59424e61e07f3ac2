/*
 * Holds the answer to a station query, on top of CommonResult's fields. Each entry of items pairs
 * one stopId with the BusBean lines serving it.
 */
package com.torratix.ride_ui.ui.view.bus.bean;

import com.torratix.dtcommon.bean.CommonResult;

import com.torratix.dtcommon.bean.BusBean;
import java.util.List;

/**
 * The lines and next buses of the stations asked for; stopId may join several ids with commas.
 */
public class StopResult extends CommonResult {
    /**
     * Nothing gives this field a default, so it stays null when the answer carries no items;
     * callers must check before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String stopId;
        private List<BusBean> routes;

        public String getStopId() {
            return stopId;
        }

        public void setStopId(String stopId) {
            this.stopId = stopId;
        }

        public List<BusBean> getRoutes() {
            return routes;
        }

        public void setRoutes(List<BusBean> routes) {
            this.routes = routes;
        }
    }
}
