/*
 * Mutable holder that groups two notice flags, one HomeNoticeInfo.ItemBean, a SimpleWeatherInfo
 * and a list of HomeNearbyStopMultipleItem rows, each read and written directly.
 */
package com.torratix.dtcommon.bean;

import java.util.ArrayList;

public class HomeBean {
    /**
     * hasNotice is a separate flag from homeNoticeInfo; nothing here ties it to whether that field
     * is null.
     */
    private boolean hasNotice;
    private boolean showUnReadPoint;
    private HomeNoticeInfo.ItemBean homeNoticeInfo;
    private SimpleWeatherInfo simpleWeatherInfo;
    /**
     * Holds rows whose getItemType returns one of the HomeNearbyStopMultipleItem constants. The
     * list is kept by reference and is null until set.
     */
    private ArrayList<HomeNearbyStopMultipleItem> nearbyStopData;

    public HomeNoticeInfo.ItemBean getHomeNoticeInfo() {
        return homeNoticeInfo;
    }

    public ArrayList<HomeNearbyStopMultipleItem> getNearbyStopData() {
        return nearbyStopData;
    }

    public SimpleWeatherInfo getSimpleWeatherInfo() {
        return simpleWeatherInfo;
    }

    public boolean isHasNotice() {
        return hasNotice;
    }

    public boolean isShowUnReadPoint() {
        return showUnReadPoint;
    }

    public void setHasNotice(boolean hasNotice) {
        this.hasNotice = hasNotice;
    }

    public void setHomeNoticeInfo(HomeNoticeInfo.ItemBean homeNoticeInfo) {
        this.homeNoticeInfo = homeNoticeInfo;
    }

    public void setNearbyStopData(ArrayList<HomeNearbyStopMultipleItem> nearbyStopData) {
        this.nearbyStopData = nearbyStopData;
    }

    public void setShowUnReadPoint(boolean showUnReadPoint) {
        this.showUnReadPoint = showUnReadPoint;
    }

    public void setSimpleWeatherInfo(SimpleWeatherInfo simpleWeatherInfo) {
        this.simpleWeatherInfo = simpleWeatherInfo;
    }

}
