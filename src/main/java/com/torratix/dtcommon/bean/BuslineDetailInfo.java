/*
 * Groups routes by name: each ItemsBean pairs a routeName with a list of RoutesBean, beside the
 * result and message inherited from CommonResult; every method only reads or writes one field.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class BuslineDetailInfo extends CommonResult {
    /**
     * Null until set, as is each inner routes list, so iterate only after checking.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String routeName;
        private List<RoutesBean> routes;

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public List<RoutesBean> getRoutes() {
            return routes;
        }

        public void setRoutes(List<RoutesBean> routes) {
            this.routes = routes;
        }
    }
}
