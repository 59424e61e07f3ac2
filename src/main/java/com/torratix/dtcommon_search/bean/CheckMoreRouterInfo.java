/*
 * A Parcelable holder that carries the full line, stop and place result lists, together with the
 * action string and item type, from one screen to another. writeToParcel and the Parcel
 * constructor must stay in step: three typed lists, then the string, then the int, in the same
 * order. CREATOR rebuilds an instance through that constructor.
 */
package com.torratix.dtcommon_search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;

import java.util.ArrayList;

public class CheckMoreRouterInfo implements Parcelable {
    private ArrayList<RouteBean> mLineData;
    private ArrayList<SearchStopInfo.ItemsBean> mStopData;
    private ArrayList<PoiItem> mPoiItem;
    private String mAction;//搜索类型，搜索线路还是站点
    private int itemType;


    public CheckMoreRouterInfo(){

    }
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker length, and createTypedArrayList gives null back for
        // it, so null lists survive the round trip.
        dest.writeTypedList(this.mLineData);
        dest.writeTypedList(this.mStopData);
        dest.writeTypedList(this.mPoiItem);
        dest.writeString(this.mAction);
        dest.writeInt(this.itemType);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping any two reads corrupts
     * every value after them.
     */
    public CheckMoreRouterInfo(Parcel in) {
        this.mLineData = in.createTypedArrayList(RouteBean.CREATOR);
        this.mStopData = in.createTypedArrayList(SearchStopInfo.ItemsBean.CREATOR);
        this.mPoiItem = in.createTypedArrayList(PoiItem.CREATOR);
        this.mAction = in.readString();
        this.itemType = in.readInt();
    }

    public static final Creator<CheckMoreRouterInfo> CREATOR = new Creator<CheckMoreRouterInfo>() {
        @Override
        public CheckMoreRouterInfo createFromParcel(Parcel source) {
            return new CheckMoreRouterInfo(source);
        }

        @Override
        public CheckMoreRouterInfo[] newArray(int size) {
            return new CheckMoreRouterInfo[size];
        }
    };

    public String getAction() {
        return mAction;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<RouteBean> getLineData() {
        return mLineData;
    }

    public ArrayList<PoiItem> getPoiItem() {
        return mPoiItem;
    }

    public ArrayList<SearchStopInfo.ItemsBean> getStopData() {
        return mStopData;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLineData(ArrayList<RouteBean> lineData) {
        this.mLineData = lineData;
    }

    public void setPoiItem(ArrayList<PoiItem> poiItem) {
        this.mPoiItem = poiItem;
    }

    public void setStopData(ArrayList<SearchStopInfo.ItemsBean> stopData) {
        this.mStopData = stopData;
    }
}
