/*
 * Wraps a string-to-string HashMap so it can cross Android component boundaries as a Parcelable,
 * writing and reading the whole map as a single Serializable value through the CREATOR and the
 * Parcel constructor.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class StationDetailRouteInfo implements Parcelable {

    private HashMap<String,String> map;

    public StationDetailRouteInfo(){}

    public StationDetailRouteInfo(Parcel in) {
        // The raw HashMap cast is unchecked: whatever map writeToParcel stored comes back, and its
        // entries are then treated as String pairs without any check.
        map = (HashMap) in.readSerializable();
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public static final Creator<StationDetailRouteInfo> CREATOR = new Creator<StationDetailRouteInfo>() {
        @Override
        public StationDetailRouteInfo createFromParcel(Parcel in) {
            return new StationDetailRouteInfo(in);
        }

        @Override
        public StationDetailRouteInfo[] newArray(int size) {
            return new StationDetailRouteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(map);
    }
}
