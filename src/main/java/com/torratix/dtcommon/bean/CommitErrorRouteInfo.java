/*
 * Parcelable holder that pairs a RoutesBean with a second RoutesBean used for comparison, plus an
 * int position, an action string and a station name. Both RoutesBean values travel through
 * writeParcelable and readParcelable, so RoutesBean must itself be Parcelable, and either value
 * may come back null. The read order in the Parcel constructor must mirror writeToParcel.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommitErrorRouteInfo implements Parcelable {
    public static final Creator<CommitErrorRouteInfo> CREATOR = new Creator<CommitErrorRouteInfo>() {
        @Override
        public CommitErrorRouteInfo createFromParcel(Parcel in) {
            return new CommitErrorRouteInfo(in);
        }

        @Override
        public CommitErrorRouteInfo[] newArray(int size) {
            return new CommitErrorRouteInfo[size];
        }
    };
    private RoutesBean routesBean;
    /**
     * 用户对比的站点或者其他
     */
    private RoutesBean opRoutesBean;
    private int poisition;
    private String action;
    private String stationName;

    public CommitErrorRouteInfo() {
    }

    /**
     * routesBean is read before opRoutesBean. Both have the same type, so swapping the order on
     * only one side would silently exchange the two values instead of failing.
     */
    public CommitErrorRouteInfo(Parcel in) {
        routesBean = in.readParcelable(RoutesBean.class.getClassLoader());
        opRoutesBean = in.readParcelable(RoutesBean.class.getClassLoader());
        poisition = in.readInt();
        action = in.readString();
        stationName = in.readString();
    }

    public RoutesBean getRoutesBean() {
        return routesBean;
    }

    public void setRoutesBean(RoutesBean routesBean) {
        this.routesBean = routesBean;
    }

    public int getPoisition() {
        return poisition;
    }

    public void setPoisition(int poisition) {
        this.poisition = poisition;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(routesBean, flags);
        dest.writeParcelable(opRoutesBean, flags);
        dest.writeInt(poisition);
        dest.writeString(action);
        dest.writeString(stationName);
    }

    /**
     * An ordinary accessor declared after writeToParcel; opRoutesBean is still part of the parcel
     * layout, written second.
     */
    public RoutesBean getOpRoutesBean() {
        return opRoutesBean;
    }

    public void setOpRoutesBean(RoutesBean opRoutesBean) {
        this.opRoutesBean = opRoutesBean;
    }
}
