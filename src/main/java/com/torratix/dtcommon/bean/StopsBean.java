/*
 * Holds the data for one stop on a route and makes it Parcelable: nested route-stop and stop
 * beans, bus and track lists, related routes, activity banner strings, reminder settings and jump
 * settings. writeToParcel and the Parcel constructor walk all 22 fields in the same fixed order,
 * so any change to one side must be mirrored on the other, or every later field is misread. Nested
 * beans are rebuilt through their own CREATOR or class loader, and a Bitmap travels inside the
 * parcel as a Parcelable.
 */
package com.torratix.dtcommon.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StopsBean implements Parcelable {

    private RouteStopBean routeStop;
    private int distance;
    private List<BusesBean> buses;
    private List<Integer> myBuses;
    private String activityImage;
    private String activityH5;
    private List<TrackBean> track;
    private StopBean stop;
    private List<RoutesBean> routes;
    private int routeCount;
    private String routeId;
    private int seqNo;
    private String stopId;
    private boolean alert;  //靠站提醒：false no  true yes
    private String channelCode;
    private Bitmap yueMengImage;
    private int alertType;
    private String stopName;
    private int jumpType;
    private String wechatOriginalId;
    private String wechatHomePageUrl;
    private int miniprogramType;

    /**
     * Leaves the lists and nested beans null, the numbers 0 and alert false; callers fill the
     * object through the setters.
     */
    public StopsBean() {
    }


    public StopsBean(Parcel in) {
        // readParcelable needs a class loader that can find RouteStopBean. Because writeParcelable
        // stores a marker first, a null routeStop comes back as null.
        routeStop = in.readParcelable(RouteStopBean.class.getClassLoader());
        distance = in.readInt();
        buses = in.createTypedArrayList(BusesBean.CREATOR);
        // readList appends into an existing list rather than creating one, so myBuses is created
        // first. A null list is written as length -1 and adds nothing, so after unparceling
        // myBuses is never null: a null that was written comes back as an empty list.
        myBuses = new ArrayList<>();
        in.readList(myBuses, Integer.class.getClassLoader());
        activityImage = in.readString();
        activityH5 = in.readString();
        track = in.createTypedArrayList(TrackBean.CREATOR);
        stop = in.readParcelable(StopBean.class.getClassLoader());
        routes = in.createTypedArrayList(RoutesBean.CREATOR);
        routeCount = in.readInt();
        routeId = in.readString();
        seqNo = in.readInt();
        stopId = in.readString();
        // alert is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        alert = in.readByte() != 0;
        channelCode = in.readString();
        // The Bitmap is rebuilt through its own class loader as a Parcelable, so a null image is
        // read back as null.
        yueMengImage = in.readParcelable(Bitmap.class.getClassLoader());
        alertType = in.readInt();
        stopName = in.readString();
        jumpType = in.readInt();
        wechatOriginalId = in.readString();
        wechatHomePageUrl = in.readString();
        miniprogramType = in.readInt();
    }

    /**
     * The position of each write is the contract with the Parcel constructor: the first value
     * written is the first one read. For example, stopName is the 18th value written and the 18th
     * read, so inserting a write before it without the matching read would make stopName take that
     * new field's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on so the nested Parcelables are written in the same context as this
        // object.
        dest.writeParcelable(routeStop, flags);
        dest.writeInt(distance);
        dest.writeTypedList(buses);
        // writeList tags each Integer with its type, unlike the typed lists here, which rely on a
        // CREATOR when they are read back.
        dest.writeList(myBuses);
        dest.writeString(activityImage);
        dest.writeString(activityH5);
        dest.writeTypedList(track);
        dest.writeParcelable(stop, flags);
        dest.writeTypedList(routes);
        dest.writeInt(routeCount);
        dest.writeString(routeId);
        dest.writeInt(seqNo);
        dest.writeString(stopId);
        dest.writeByte((byte) (alert ? 1 : 0));
        dest.writeString(channelCode);
        dest.writeParcelable(yueMengImage, flags);
        dest.writeInt(alertType);
        // miniprogramType is the last field written. Anything appended here must also be read after
        // miniprogramType in the constructor.
        dest.writeString(stopName);
        dest.writeInt(jumpType);
        dest.writeString(wechatOriginalId);
        dest.writeString(wechatHomePageUrl);
        dest.writeInt(miniprogramType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a StopsBean from a parcel by delegating to the Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<StopsBean> CREATOR = new Creator<StopsBean>() {
        @Override
        public StopsBean createFromParcel(Parcel in) {
            return new StopsBean(in);
        }

        @Override
        public StopsBean[] newArray(int size) {
            return new StopsBean[size];
        }
    };

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public List<BusesBean> getBuses() {
        return buses;
    }

    public void setBuses(List<BusesBean> buses) {
        this.buses = buses;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getActivityH5() {
        return activityH5;
    }

    public void setActivityH5(String activityH5) {
        this.activityH5 = activityH5;
    }

    public List<Integer> getMyBuses() {
        return myBuses;
    }

    public void setMyBuses(List<Integer> myBuses) {
        this.myBuses = myBuses;
    }

    public List<TrackBean> getTrack() {
        return track;
    }

    public void setTrack(List<TrackBean> track) {
        this.track = track;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public StopBean getStop() {
        return stop;
    }

    public void setStop(StopBean stop) {
        this.stop = stop;
    }

    public List<RoutesBean> getRoutes() {
        return routes;
    }

    public void setRoutes(List<RoutesBean> routes) {
        this.routes = routes;
    }

    public int getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }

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

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public Bitmap getYueMengImage() {
        return yueMengImage;
    }

    public void setYueMengImage(Bitmap yueMengImage) {
        this.yueMengImage = yueMengImage;
    }

    public RouteStopBean getRouteStop() {
        return routeStop;
    }

    public void setRouteStop(RouteStopBean routeStop) {
        this.routeStop = routeStop;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getWechatOriginalId() {
        return wechatOriginalId;
    }

    public void setWechatOriginalId(String wechatOriginalId) {
        this.wechatOriginalId = wechatOriginalId;
    }

    public String getWechatHomePageUrl() {
        return wechatHomePageUrl;
    }

    public void setWechatHomePageUrl(String wechatHomePageUrl) {
        this.wechatHomePageUrl = wechatHomePageUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }
}
