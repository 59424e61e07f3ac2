/*
 * Holds an address text with its latitude and longitude as plain doubles; both coordinates read
 * 0.0 until set, and no setter checks that values lie in range.
 */
package com.torratix.dtcommon.bean;

/**
 * The current location: its address and coordinates.
 */
public class LocationInfo {
    private String content;
    private double lat;
    private double lng;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
