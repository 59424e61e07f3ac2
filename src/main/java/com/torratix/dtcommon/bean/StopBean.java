/*
 * Describes one stop, with its ids, names, city, coordinates, favourite state, user distance and
 * the routes through it, and makes it Parcelable. The Parcel constructor and writeToParcel form a
 * pair that reads and writes the fields in one fixed order, so the stream only makes sense when
 * both sides match field for field. CREATOR is the entry point the platform uses to rebuild a
 * StopBean from a parcel. Outside parceling the class is a plain holder with no checks on any
 * value.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StopBean implements Parcelable {

    private String stopId;
    private String allStopId;
    private String allStopName;
    private String stopName;
    private String amapId;
    private String amapName;
    private int cityCode;
    private String cityName;
    private double lng;
    private double lat;
    private boolean favorite;
    private int favoriteId;
    private int userDistance;
    private boolean metroTrans;
    private ArrayList<RouteBean> routeInfos;

    /**
     * Leaves every field at its Java default: strings and routeInfos are null, numbers are 0 and
     * flags are false.
     */
    public StopBean() {

    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping cityCode and cityName, for
     * example, would read an int where a string sits and shift every later field.
     */
    public StopBean(Parcel in) {
        stopId = in.readString();
        allStopId = in.readString();
        allStopName = in.readString();
        stopName = in.readString();
        amapId = in.readString();
        amapName = in.readString();
        cityCode = in.readInt();
        cityName = in.readString();
        lng = in.readDouble();
        lat = in.readDouble();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte read
        // back counts as true.
        favorite = in.readByte() != 0;
        favoriteId = in.readInt();
        userDistance = in.readInt();
        metroTrans = in.readByte() != 0;
        // A null routeInfos is written as a length of -1 and comes back as null, while an empty
        // list comes back as an empty ArrayList.
        routeInfos = in.createTypedArrayList(RouteBean.CREATOR);
    }

    /**
     * The order of writes here defines the parcel layout, so a field added here must be read at
     * the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stopId);
        dest.writeString(allStopId);
        dest.writeString(allStopName);
        dest.writeString(stopName);
        dest.writeString(amapId);
        dest.writeString(amapName);
        dest.writeInt(cityCode);
        dest.writeString(cityName);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeInt(favoriteId);
        dest.writeInt(userDistance);
        dest.writeByte((byte) (metroTrans ? 1 : 0));
        dest.writeTypedList(routeInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a StopBean from a parcel by delegating to the Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<StopBean> CREATOR = new Creator<StopBean>() {
        @Override
        public StopBean createFromParcel(Parcel in) {
            return new StopBean(in);
        }

        @Override
        public StopBean[] newArray(int size) {
            return new StopBean[size];
        }
    };

    public String getAllStopId() {
        return allStopId;
    }

    public void setAllStopId(String allStopId) {
        this.allStopId = allStopId;
    }

    public String getAllStopName() {
        return allStopName;
    }

    public void setAllStopName(String allStopName) {
        this.allStopName = allStopName;
    }

    public String getAmapId() {
        return amapId;
    }

    public void setAmapId(String amapId) {
        this.amapId = amapId;
    }

    public String getAmapName() {
        return amapName;
    }

    public void setAmapName(String amapName) {
        this.amapName = amapName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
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

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public int getUserDistance() {
        return userDistance;
    }

    public void setUserDistance(int userDistance) {
        this.userDistance = userDistance;
    }

    public boolean isMetroTrans() {
        return metroTrans;
    }

    public void setMetroTrans(boolean metroTrans) {
        this.metroTrans = metroTrans;
    }

    public ArrayList<RouteBean> getRouteInfos() {
        return routeInfos;
    }

    public void setRouteInfos(ArrayList<RouteBean> routeInfos) {
        this.routeInfos = routeInfos;
    }
}
