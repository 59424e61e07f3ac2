/*
 * Holds one stop's next-bus data for a route (ids, the list of approaching buses, alert fields,
 * no-bus text and the next plate) and moves it between Android components as a Parcelable.
 * writeToParcel writes all fifteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order, so the two methods must always change
 * together. The getters and setters only store and return values; nothing is validated or derived.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 下一班车bean
 */

public class NextBusesBean implements Parcelable {

    private String routeId;    //路线id
    private int seqNo;   //站点序号
    private String stopId;  //站点id
    private String staId;   //站点id
    /**
     * Parcelled as a typed list, so each element goes through BusesBean's own writeToParcel and
     * CREATOR; a null list is written as a null marker and comes back as null, not as an empty
     * list.
     */
    private List<BusesBean> buses;  //车辆信息
    /**
     * Written with writeLong and read with readLong; changing either side to an int would shift
     * every value read after it.
     */
    private long amapRouteId;  //路线id
    private String stopName;   //站点名
    private boolean alert;    //是否运营预警
    private int alertId;  //运营预警id
    private int alertType;    //异常预警类型
    private String noBusDesc;   //无车时间描述
    private int preCount;   //还未发车的车数
    private String noBusDescTip;   //无车描述提示
    private String nextBusNo;  //车牌号
    /**
     * Carried through the parcel as the last int; this class never interprets its value.
     */
    private int type;


    public NextBusesBean() {
    }

    /**
     * Rebuilds the bean from a parcel made by writeToParcel; a Parcel stores only values and no
     * field names, so each read must match the type and position of the matching write.
     */
    public NextBusesBean(Parcel in) {
        routeId = in.readString();
        seqNo = in.readInt();
        stopId = in.readString();
        staId = in.readString();
        buses = in.createTypedArrayList(BusesBean.CREATOR);
        amapRouteId = in.readLong();
        stopName = in.readString();
        // The boolean travels as one byte: any non-zero byte reads as true, matching the 1 or 0
        // written by writeToParcel.
        alert = in.readByte() != 0;
        alertId = in.readInt();
        alertType = in.readInt();
        noBusDesc = in.readString();
        preCount = in.readInt();
        noBusDescTip = in.readString();
        nextBusNo = in.readString();
        type = in.readInt();
    }

    /**
     * The Parcelable contract requires this public static field under this exact name, and the
     * framework uses it to unparcel single instances and to allocate typed arrays.
     */
    public static final Creator<NextBusesBean> CREATOR = new Creator<NextBusesBean>() {
        @Override
        public NextBusesBean createFromParcel(Parcel in) {
            return new NextBusesBean(in);
        }

        @Override
        public NextBusesBean[] newArray(int size) {
            return new NextBusesBean[size];
        }
    };

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStaId() {
        return staId;
    }

    public void setStaId(String staId) {
        this.staId = staId;
    }

    public List<BusesBean> getBuses() {
        return buses;
    }

    public void setBuses(List<BusesBean> buses) {
        this.buses = buses;
    }

    public long getAmapRouteId() {
        return amapRouteId;
    }

    public void setAmapRouteId(long amapRouteId) {
        this.amapRouteId = amapRouteId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public int getAlertId() {
        return alertId;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public String getNoBusDesc() {
        return noBusDesc;
    }

    public void setNoBusDesc(String noBusDesc) {
        this.noBusDesc = noBusDesc;
    }

    public int getPreCount() {
        return preCount;
    }

    public void setPreCount(int preCount) {
        this.preCount = preCount;
    }

    public String getNoBusDescTip() {
        return noBusDescTip;
    }

    public void setNoBusDescTip(String noBusDescTip) {
        this.noBusDescTip = noBusDescTip;
    }

    public String getNextBusNo() {
        return nextBusNo;
    }

    public void setNextBusNo(String nextBusNo) {
        this.nextBusNo = nextBusNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them, so a new field has to go
     * at the same position in both methods; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeInt(seqNo);
        dest.writeString(stopId);
        dest.writeString(staId);
        dest.writeTypedList(buses);
        dest.writeLong(amapRouteId);
        dest.writeString(stopName);
        dest.writeByte((byte) (alert ? 1 : 0));
        dest.writeInt(alertId);
        dest.writeInt(alertType);
        dest.writeString(noBusDesc);
        dest.writeInt(preCount);
        dest.writeString(noBusDescTip);
        dest.writeString(nextBusNo);
        dest.writeInt(type);
    }
}
