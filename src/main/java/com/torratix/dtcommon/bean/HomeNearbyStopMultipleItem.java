/*
 * One row for a multi-type list adapter. getItemType, required by MultiItemEntity, returns the int
 * chosen at construction. The row carries a NearbyStopRouteBean or a MetroInfo depending on which
 * constructor was used.
 */
package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeNearbyStopMultipleItem implements MultiItemEntity {
    /**
     * NEARBY and NEARBYSTOP share 1, and RECOMMEND and NEARBYLINE share 2, so each pair maps to
     * the same item type.
     */
    public static final int NEARBY = 1;
    public static final int RECOMMEND = 2;
    public static final int NEARBYLINE = 2;
    public static final int NEARBYMETRO = 3;
    public static final int TITLE = 4;
    public static final int EMPTY = 5;
    public static final int NEARBYSTOP = 1;

    /**
     * itemType has no setter, so it is fixed once constructed; the one-argument constructor leaves
     * both payloads null.
     */
    private int itemType;
    private NearbyStopRouteBean nearbyStopRouteBean;
    private MetroInfo metroInfo;

    public HomeNearbyStopMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public HomeNearbyStopMultipleItem(int itemType, NearbyStopRouteBean nearbyStopRouteBean) {
        this.itemType = itemType;
        this.nearbyStopRouteBean = nearbyStopRouteBean;
    }

    public HomeNearbyStopMultipleItem(int itemType, MetroInfo metroInfo) {
        this.itemType = itemType;
        this.metroInfo = metroInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MetroInfo getMetroInfo() {
        return metroInfo;
    }

    public NearbyStopRouteBean getNearbyStopRouteBean() {
        return nearbyStopRouteBean;
    }

    public void setNearbyStopRouteBean(NearbyStopRouteBean nearbyStopRouteBean) {
        this.nearbyStopRouteBean = nearbyStopRouteBean;
    }
}
