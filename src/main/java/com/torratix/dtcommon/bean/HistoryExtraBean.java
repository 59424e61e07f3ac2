/*
 * Gathers in one object what a history entry needs to be opened again: flat ids, direction and
 * coordinates, plus typed slots for a line, a stop and a place from the map search library.
 * HistoryInfo.ItemsBean keeps it serialized in its info string. Because that entry's equals
 * compares the string, two extra beans that serialize differently make their entries count as
 * different searches.
 */
package com.torratix.dtcommon.bean;

import com.amap.api.services.core.PoiItem;

/**
 * What a history row opens again: a line, a stop or a place.
 */
public class HistoryExtraBean {
    /**
     * Tells which of the slots below applies; no value is checked or chosen here.
     */
    private int type;
    private String routeId;
    private String routeName;
    private String oppositeId;
    private long routeNo;
    private int direction;
    private String stopId;
    /**
     * Latitude and longitude read 0.0 until set, which is also a real coordinate, so an unset
     * position cannot be told from zero.
     */
    private double latitude;
    private double longitude;
    /**
     * Each of the three object slots stays null until its setter is called.
     */
    private RouteBean lineItem;
    private SearchStopInfo.ItemsBean stationItem;
    private PoiItem poiItem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getOppositeId() {
        return oppositeId;
    }

    public void setOppositeId(String oppositeId) {
        this.oppositeId = oppositeId;
    }

    public long getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(long routeNo) {
        this.routeNo = routeNo;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public RouteBean getLineItem() {
        return lineItem;
    }

    public void setLineItem(RouteBean lineItem) {
        this.lineItem = lineItem;
    }

    public SearchStopInfo.ItemsBean getStationItem() {
        return stationItem;
    }

    public void setStationItem(SearchStopInfo.ItemsBean stationItem) {
        this.stationItem = stationItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
