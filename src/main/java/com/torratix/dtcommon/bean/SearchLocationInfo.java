/*
 * Holds a latitude and longitude pair that can be written to a Parcel and rebuilt from it. The
 * Parcel form is two doubles, lat first and then lng, and both directions must keep that order.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point to open the map at.
 */
public class SearchLocationInfo implements Parcelable {
    public SearchLocationInfo() {
    }

    /**
     * Reads lat before lng to mirror writeToParcel. Swapping either side would silently exchange
     * the coordinates, so 31.2, 121.4 would come back as 121.4, 31.2.
     */
    protected SearchLocationInfo(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchLocationInfo> CREATOR = new Creator<SearchLocationInfo>() {
        @Override
        public SearchLocationInfo createFromParcel(Parcel in) {
            return new SearchLocationInfo(in);
        }

        @Override
        public SearchLocationInfo[] newArray(int size) {
            return new SearchLocationInfo[size];
        }
    };

    /**
     * Both read 0.0 after the no-argument constructor until set.
     */
    private double lat;
    private double lng;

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

    /**
     * Takes lat first, then lng, with no range check.
     */
    public SearchLocationInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
