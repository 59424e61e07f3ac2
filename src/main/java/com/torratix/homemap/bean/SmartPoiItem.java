/*
 * Works like MyPoiItem for smart-bus stops but adds only a stop id and a display name: a PoiItem
 * subclass that can copy data from another PoiItem and sorts by distance.
 */
package com.torratix.homemap.bean;

import androidx.annotation.NonNull;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * <p>
 * 智能公交站点 自定义的poi
 */

public class SmartPoiItem extends PoiItem implements Comparable<SmartPoiItem> {

    private String stopId;
    private String realName;

    public SmartPoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        super(poiId, point, title, snippet);
    }

    /**
     * Takes the non-core fields, such as distance, city, province, type, tel and extension, from
     * the given PoiItem. The four values given to the constructor stay untouched, so pair this
     * with the PoiItem constructor to get a full copy.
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

    public SmartPoiItem(PoiItem poiItem) {
        super(poiItem.getPoiId(), poiItem.getLatLonPoint(), poiItem.getTitle(), poiItem.getSnippet());
    }



    /**
     * Sorts by ascending distance; with this item at 500 and the other at 80, the result is 420,
     * which places this item after the other.
     */
    @Override
    public int compareTo(@NonNull SmartPoiItem another) {
        return this.getDistance() - another.getDistance();
    }

    public String getRealName() {
        return realName;
    }

    public String getStopId() {
        return stopId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }
}
