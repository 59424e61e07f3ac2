package com.torratix.transferdetail.bean;

/**
 * One end of a walk for which the nearest bicycle station is asked: its tag ("Origin" or
 * "Destination", sent as the circType parameter) and its coordinates as text.
 */
public class WalkInfo {

    private final String tag;
    private final String longitude;
    private final String latitude;

    public WalkInfo(String tag, double longitude, double latitude) {
        this.tag = tag;
        this.longitude = String.valueOf(longitude);
        this.latitude = String.valueOf(latitude);
    }

    public String getTag() {
        return tag;
    }

    public String getParamType() {
        return tag;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
