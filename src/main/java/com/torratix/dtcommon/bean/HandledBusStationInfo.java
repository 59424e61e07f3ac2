/*
 * Mutable holder for one stop entry: a station name, two int distances, a combined stop name and
 * id, coordinates, a favourite flag with its id, and a list of BusStationSimpleInfo. Every
 * accessor reads or writes its field directly with no validation, so unset fields stay null, 0,
 * 0.0 or false.
 */
package com.torratix.dtcommon.bean;

import java.util.ArrayList;

public class HandledBusStationInfo {

    private String stationName;
    private int distance;
    /**
     * distance and userDistance are separate ints; nothing here keeps them related or fixes a
     * unit.
     */
    private int userDistance;
    private String allStopName;
    private String allStopId;
    /**
     * lat and lng are plain doubles with no range check, and an unset pair reads as 0.0, 0.0.
     */
    private double lat;
    private double lng;
    private boolean isFavourit;
    /**
     * favouritId is independent of isFavourit here, so setting one does not change the other.
     */
    private int favouritId;
    private ArrayList<BusStationSimpleInfo> busStationSimpleInfo;

    public String getAllStopId() {
        return allStopId;
    }

    public String getAllStopName() {
        return allStopName;
    }

    public ArrayList<BusStationSimpleInfo> getBusStationSimpleInfo() {
        return busStationSimpleInfo;
    }

    public int getDistance() {
        return distance;
    }

    public int getFavouritId() {
        return favouritId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getStationName() {
        return stationName;
    }

    public int getUserDistance() {
        return userDistance;
    }

    public boolean isFavourit() {
        return isFavourit;
    }

    public void setAllStopId(String allStopId) {
        this.allStopId = allStopId;
    }

    public void setAllStopName(String allStopName) {
        this.allStopName = allStopName;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getBusStationSimpleInfo.
     */
    public void setBusStationSimpleInfo(ArrayList<BusStationSimpleInfo> busStationSimpleInfo) {
        this.busStationSimpleInfo = busStationSimpleInfo;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFavourit(boolean favourit) {
        isFavourit = favourit;
    }

    public void setFavouritId(int favouritId) {
        this.favouritId = favouritId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setUserDistance(int userDistance) {
        this.userDistance = userDistance;
    }

}
