/*
 * Display model for one station: stop id, name, distance, the routes through it and view flags
 * such as expanded and show-more. Setting routes also fills showData with at most the first three
 * routes, which is what a collapsed row shows. The full list stays in routes for the expanded
 * view.
 */
package com.torratix.ride_ui.ui.view.bus.bean;

import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;

import java.util.List;

public class StationBean {

    /**
     * 站点线路
     */
    private List<HomeBusStationSimpleInfo> routes;

    /**
     * 显示数据
     */
    private List<HomeBusStationSimpleInfo> showData;

    private int type;

    private int background;

    /**
     * id
     */
    private String stopId;

    /**
     * 名称
     */
    private String stopName;

    /**
     * 距离
     */
    private double distance;

    /**
     * 是否展开
     */
    private boolean expend;

    /**
     * 本站经过哪些线路
     */
    private List<String> stopRoutes;


    /**
     * 是否展示更多item
     */
    private boolean showMore;

    /**
     * With more than three routes, showData becomes a subList view backed by routes, so later
     * changes to routes show through it. Structural changes to routes make that view throw
     * ConcurrentModificationException. For example, five routes give indices 0..2, while two
     * routes give the very same list object. Null leaves showData as it was.
     */
    public void setRoutes(List<HomeBusStationSimpleInfo> routes) {
        this.routes = routes;
        if (routes != null) {
            setShowData(routes.size() > 3 ? routes.subList(0, 3) : routes);
        }
    }

    public int getBackground() {
        return background;
    }

    public double getDistance() {
        return distance;
    }

     public List<HomeBusStationSimpleInfo> getRoutes() {
        return routes;
    }

    public List<HomeBusStationSimpleInfo> getShowData() {
        return showData;
    }

    public String getStopId() {
        return stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public List<String> getStopRoutes() {
        return stopRoutes;
    }

    public int getType() {
        return type;
    }

    public boolean isExpend() {
        return expend;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    /**
     * Calling this directly replaces whatever trimmed view setRoutes last chose.
     */
    public void setShowData(List<HomeBusStationSimpleInfo> showData) {
        this.showData = showData;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setStopRoutes(List<String> stopRoutes) {
        this.stopRoutes = stopRoutes;
    }

    public void setType(int type) {
        this.type = type;
    }
}
