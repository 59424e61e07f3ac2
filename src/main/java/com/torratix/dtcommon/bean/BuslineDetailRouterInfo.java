/*
 * Holds the values that describe a bus line, its stops and a route, together with a clicked
 * position, a current stop name and a few flags, and passes them between Android components. It is
 * both Parcelable and Serializable. Serializable needs no code, while the Parcel constructor and
 * writeToParcel form a pair that must read and write the same fields, in the same order, with
 * matching types. Every field is a plain mutable value set through setters, and none is validated
 * or derived.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BuslineDetailRouterInfo implements Parcelable, Serializable {

    private int type;
    private String action;
    private String buslineId;
    private String buslineOpId;
    private String buslineName;
    private String allStopId;
    private String allStopName;
    private String routeId;
    private String stopId;
    private long routeNo;
    private String compareId;
    private boolean transfer;
    private String oppositeId;
    private boolean clickItem;
    /**
     * Starts at -1 instead of 0, so a new instance does not hold a valid list index (0 or above)
     * until setCurrentClickPosition runs. The parcel round trip keeps -1 as well.
     */
    private int mCurrentClickPosition = -1;
    private String mCurrentStopName;
    private boolean isFromFloatWindow;
    private int direction;

    public BuslineDetailRouterInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading strictly in write
     * order: the strings, then routeNo as a long, each boolean as one byte (any non-zero byte
     * means true), then the ints. type is read last even though it is declared first. Moving any
     * read out of step with writeToParcel shifts every later value and corrupts the object.
     */
    public BuslineDetailRouterInfo(Parcel in) {
        action = in.readString();
        buslineId = in.readString();
        buslineOpId = in.readString();
        buslineName = in.readString();
        allStopId = in.readString();
        allStopName = in.readString();
        routeId = in.readString();
        stopId = in.readString();
        routeNo = in.readLong();
        compareId = in.readString();
        transfer = in.readByte() != 0;
        oppositeId = in.readString();
        clickItem = in.readByte() != 0;
        mCurrentStopName = in.readString();
        mCurrentClickPosition = in.readInt();
        isFromFloatWindow = in.readByte() != 0;
        direction = in.readInt();
        type = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild single instances and typed arrays from a Parcel,
     * so it must stay a public static final field named CREATOR.
     */
    public static final Creator<BuslineDetailRouterInfo> CREATOR = new Creator<BuslineDetailRouterInfo>() {
        @Override
        public BuslineDetailRouterInfo createFromParcel(Parcel in) {
            return new BuslineDetailRouterInfo(in);
        }

        @Override
        public BuslineDetailRouterInfo[] newArray(int size) {
            return new BuslineDetailRouterInfo[size];
        }
    };

    /**
     * Returns the one shared CREATOR object; no new creator is made per call.
     */
    public static Parcelable.Creator<BuslineDetailRouterInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads the same field as getCurrentStopName. Both getter and setter pairs share
     * mCurrentStopName, so a value set through either pair is seen by both.
     */
    public String getmCurrentStopName() {
        return mCurrentStopName;
    }

    public void setmCurrentStopName(String mCurrentStopName) {
        this.mCurrentStopName = mCurrentStopName;
    }

    public boolean isFromFloatWindow() {
        return isFromFloatWindow;
    }

    public void setFromFloatWindow(boolean fromFloatWindow) {
        isFromFloatWindow = fromFloatWindow;
    }

    public boolean isClickItem() {
        return clickItem;
    }

    public void setClickItem(boolean clickItem) {
        this.clickItem = clickItem;
    }

    public int getCurrentClickPosition() {
        return mCurrentClickPosition;
    }

    /**
     * No range check is done, so any int, including -1, is stored and later parceled as given.
     */
    public void setCurrentClickPosition(int position) {
        this.mCurrentClickPosition = position;
    }

    public String getCurrentStopName() {
        return mCurrentStopName;
    }

    public void setCurrentStopName(String currentStopName) {
        this.mCurrentStopName = currentStopName;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public String getOppositeId() {
        return oppositeId;
    }

    public void setOppositeId(String oppositeId) {
        this.oppositeId = oppositeId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBuslineId() {
        return buslineId;
    }

    public void setBuslineId(String buslineId) {
        this.buslineId = buslineId;
    }

    public String getBuslineName() {
        return buslineName;
    }

    public void setBuslineName(String buslineName) {
        this.buslineName = buslineName;
    }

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

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public long getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(long routeNo) {
        this.routeNo = routeNo;
    }

    public String getCompareId() {
        return compareId;
    }

    public void setCompareId(String compareId) {
        this.compareId = compareId;
    }

    public String getBuslineOpId() {
        return buslineOpId;
    }

    public void setBuslineOpId(String opritorBuslineId) {
        this.buslineOpId = opritorBuslineId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in exactly the order the Parcel constructor reads them. Each boolean
        // becomes byte 1 or 0; for example, transfer=true writes 1 and is read back as true. A new
        // field must be added at the same position here and in the constructor.
        dest.writeString(action);
        dest.writeString(buslineId);
        dest.writeString(buslineOpId);
        dest.writeString(buslineName);
        dest.writeString(allStopId);
        dest.writeString(allStopName);
        dest.writeString(routeId);
        dest.writeString(stopId);
        dest.writeLong(routeNo);
        dest.writeString(compareId);
        dest.writeByte((byte) (transfer ? 1 : 0));
        dest.writeString(oppositeId);
        dest.writeByte((byte) (clickItem ? 1 : 0));
        dest.writeString(mCurrentStopName);
        dest.writeInt(mCurrentClickPosition);
        dest.writeByte((byte) (isFromFloatWindow ? 1 : 0));
        dest.writeInt(direction);
        dest.writeInt(type);
    }
}
