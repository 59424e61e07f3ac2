/*
 * Extends the map SDK's PoiItem with a stop id, a display name, rent and restore counts kept as
 * strings, and a favorite flag, and sorts items by distance. To build one from an existing
 * PoiItem, use the copying constructor and then call setValues, because that constructor carries
 * over only id, position, title and snippet.
 */
package com.torratix.homemap.bean;

import androidx.annotation.NonNull;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * <p>
 * 自定义的poi
 */

public class MyPoiItem extends PoiItem implements Comparable<MyPoiItem> {

    private String stopId;
    private String realName;
    private String rentcount;
    private String restorecount;
    /**
     * MyPoiOverlay reads this flag when it builds the bus icon and the network-image icon.
     */
    private boolean favorite;// 是否收藏

    public MyPoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        super(poiId, point, title, snippet);
    }

    /**
     * Copies distance, region, type, contact, entrance and exit, and extension data from another
     * PoiItem; the id, position, title and snippet set by the constructor are left untouched.
     */
    public void setValues(PoiItem poiItem) {
        this.setDistance(poiItem.getDistance());
        this.setCityCode(poiItem.getCityCode());
        this.setCityName(poiItem.getCityName());
        this.setAdCode(poiItem.getAdCode());
        this.setAdName(poiItem.getAdName());
        this.setBusinessArea(poiItem.getBusinessArea());
        this.setEmail(poiItem.getEmail());
        this.setProvinceCode(poiItem.getProvinceCode());
        this.setProvinceName(poiItem.getProvinceName());
        this.setDirection(poiItem.getDirection());
        this.setIndoorDate(poiItem.getIndoorData());
        this.setTypeDes(poiItem.getTypeDes());
        this.setTypeCode(poiItem.getTypeCode());
        this.setParkingType(poiItem.getParkingType());
        this.setEnter(poiItem.getEnter());
        this.setExit(poiItem.getExit());
        this.setTel(poiItem.getTel());
        this.setPoiExtension(poiItem.getPoiExtension());
    }

    public MyPoiItem(PoiItem poiItem) {
        super(poiItem.getPoiId(), poiItem.getLatLonPoint(), poiItem.getTitle(), poiItem.getSnippet());
    }



    /**
     * Sorts by ascending distance: with distances 120 and 300, 120 - 300 = -180, so the 120 item
     * comes first.
     */
    @Override
    public int compareTo(@NonNull MyPoiItem another) {
        return this.getDistance() - another.getDistance();
    }

    public String getRealName() {
        return realName;
    }

    public String getRentcount() {
        return rentcount;
    }

    public String getRestorecount() {
        return restorecount;
    }

    public String getStopId() {
        return stopId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    public void setRestorecount(String restorecount) {
        this.restorecount = restorecount;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }
}
