/*
 * Holds one point as a latitude and longitude in doubles and implements Parcelable, so single
 * points or lists of them can be passed in an Intent or Bundle.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of the track drawn between two stops of a line (see StopsBean.getTrack).
 */
public class TrackBean implements Parcelable {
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

    public TrackBean() {
    }

    /**
     * Reads lat before lng, as writeToParcel writes them; swapping the order on one side only
     * would transpose the coordinates.
     */
    protected TrackBean(Parcel in) {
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

    /**
     * Android finds this factory by the name CREATOR; it rebuilds each point through the protected
     * constructor above.
     */
    public static final Creator<TrackBean> CREATOR = new Creator<TrackBean>() {
        @Override
        public TrackBean createFromParcel(Parcel in) {
            return new TrackBean(in);
        }

        @Override
        public TrackBean[] newArray(int size) {
            return new TrackBean[size];
        }
    };
}
