/*
 * Parcelable holder for a bus line id and name, a stop id, a route number and two int values. The
 * Parcel constructor and writeToParcel must keep the same field order and types. routeNo here is a
 * String, while BuslineDetailRouterInfo keeps it as a long, so copying it between the two needs a
 * conversion.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuslineRouteInfo implements Parcelable {
    public static final Creator<BuslineRouteInfo> CREATOR = new Creator<BuslineRouteInfo>() {
        @Override
        public BuslineRouteInfo createFromParcel(Parcel in) {
            return new BuslineRouteInfo(in);
        }

        @Override
        public BuslineRouteInfo[] newArray(int size) {
            return new BuslineRouteInfo[size];
        }
    };
    /**
     * 路线Id
     */
    private String buslineId;
    /**
     * 站点ID
     */
    private String stopId;
    private int currentPoi;
    private String buslineName;
    private String routeNo;
    private int type;

    public BuslineRouteInfo() {
    }

    /**
     * Reads in write order: buslineId, stopId, currentPoi, buslineName, routeNo, type. Any
     * mismatch with writeToParcel puts every later value in the wrong field.
     */
    public BuslineRouteInfo(Parcel in) {
        buslineId = in.readString();
        stopId = in.readString();
        currentPoi = in.readInt();
        buslineName = in.readString();
        routeNo = in.readString();
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getBuslineName() {
        return buslineName;
    }

    public void setBuslineName(String buslineName) {
        this.buslineName = buslineName;
    }

    public int getCurrentPoi() {
        return currentPoi;
    }

    public void setCurrentPoi(int currentPoi) {
        this.currentPoi = currentPoi;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getBuslineId() {
        return buslineId;
    }

    public void setBuslineId(String buslineId) {
        this.buslineId = buslineId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the Parcel constructor reads back; a null
        // String is written, and read back, as null.
        dest.writeString(buslineId);
        dest.writeString(stopId);
        dest.writeInt(currentPoi);
        dest.writeString(buslineName);
        dest.writeString(routeNo);
        dest.writeInt(type);
    }
}
