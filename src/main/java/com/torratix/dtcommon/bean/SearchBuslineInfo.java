/*
 * Holds one page of a line search: total and pageCount for paging, and items in which each entry
 * wraps a list of RouteBean.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * Lines found by name.
 */
public class SearchBuslineInfo extends CommonResult {
    private int total;
    /**
     * total and pageCount are not checked against items.size(), so an empty page can still report
     * a nonzero total.
     */
    private int pageCount;
    private List<ItemsBean> items;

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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private List<RouteBean> routes;

        public List<RouteBean> getRoutes() {
            return routes;
        }

        public void setRoutes(List<RouteBean> routes) {
            this.routes = routes;
        }
    }
}
