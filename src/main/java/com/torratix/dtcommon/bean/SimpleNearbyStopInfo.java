/*
 * Describes one nearby stop for display: its name and stopIds string, metro and favorite flags,
 * distance, a list of NearByStopBothWayInfo entries and an int array of selection states. It only
 * stores values. Nothing here computes the distance or keeps selectPoiMap the same length as
 * lineData.
 */
package com.torratix.dtcommon.bean;

import java.util.ArrayList;

public class SimpleNearbyStopInfo {
    // `站点名字
    private String               stopName;
    /**
     * 站点ID
     */
    private String               stopIds;
    // `是否是地铁
    private boolean              stopMetro;
    // `站点距用户位置距离
    private int                  stopDistance;
    // `是否是收藏站点
    private boolean              stopFavourit;
    // `线路数据
    private ArrayList<NearByStopBothWayInfo> lineData;
    // 记录站点所有路线选中状态
    private int[]                selectPoiMap;

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getStopIds() {
        return stopIds;
    }

    public void setStopIds(String stopIds) {
        this.stopIds = stopIds;
    }

    public boolean isStopMetro() {
        return stopMetro;
    }

    public void setStopMetro(boolean stopMetro) {
        this.stopMetro = stopMetro;
    }

    public int getStopDistance() {
        return stopDistance;
    }

    public void setStopDistance(int stopDistance) {
        this.stopDistance = stopDistance;
    }

    public boolean isStopFavourit() {
        return stopFavourit;
    }

    public void setStopFavourit(boolean stopFavourit) {
        this.stopFavourit = stopFavourit;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public ArrayList<NearByStopBothWayInfo> getLineData() {
        return lineData;
    }

    public void setLineData(ArrayList<NearByStopBothWayInfo> lineData) {
        this.lineData = lineData;
    }

    /**
     * Returns the array itself rather than a copy, so writes through the returned array change
     * this object's selection state.
     */
    public int[] getSelectPoiMap() {
        return selectPoiMap;
    }

    public void setSelectPoiMap(int[] selectPoiMap) {
        this.selectPoiMap = selectPoiMap;
    }
}
