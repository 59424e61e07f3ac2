/*
 * Holds one stop on a route: staId, routeId, routeNoNameTag, sequence, type, direction, stop id
 * and name, amapId and amapName, city, coordinates, favorite state and the metroTrans flag. It is
 * parceled for passing between Android components. Getters and setters give plain access, while
 * writeToParcel and the Parcel constructor share one field sequence and CREATOR exposes the
 * constructor. The fields overlap RouteStopBean's, but the layouts differ (routeNoNameTag is third
 * here), so a parcel written by one class cannot be read by the other.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StationBean implements Parcelable {

    /**
     * 站点标识
     */
    private String staId;
    /**
     * 路线id
     */
    private String routeId;
    /**
     * 路线编号名称
     */
    private String routeNoNameTag;
    /**
     * 顺序号
     */
    private int    seqNo;
    /**
     * 站点类型
     */
    private int    type;
    /**
     * 方向
     */
    private int    direction;
    /**
     * 站点编号
     */
    private String stopId;
    //站点名称
    private String stopName;
    //高德站点id
    private String amapId;
    //高德站点名称
    private String amapName;
    //城市代码
    private int    cityCode;
    //城市名称
    private String cityName;
    //经度
    private double lng;
    //纬度
    private double lat;
    //是否关注
    private boolean favorite;
    //关注id
    private int     favoriteId;
    //是否有地铁换乘
    private boolean metroTrans;

    public String getStaId() {return staId;}

    public void setStaId(String staId) {this.staId = staId;}

    public String getRouteId() {return routeId;}

    public void setRouteId(String routeId) {this.routeId = routeId;}

    public int getSeqNo() {return seqNo;}

    public void setSeqNo(int seqNo) {this.seqNo = seqNo;}

    public int getType() {return type;}

    public void setType(int type) {this.type = type;}

    public int getDirection() {return direction;}

    public void setDirection(int direction) {this.direction = direction;}

    public String getStopId() {return stopId;}

    public void setStopId(String stopId) {this.stopId = stopId;}

    public String getStopName() {return stopName;}

    public void setStopName(String stopName) {this.stopName = stopName;}

    public String getRouteNoNameTag() {return routeNoNameTag;}

    public void setRouteNoNameTag(String routeNoNameTag) {this.routeNoNameTag = routeNoNameTag;}

    public String getAmapId() {return amapId;}

    public void setAmapId(String amapId) {this.amapId = amapId;}

    public String getAmapName() {return amapName;}

    public void setAmapName(String amapName) {this.amapName = amapName;}

    public int getCityCode() {return cityCode;}

    public void setCityCode(int cityCode) {this.cityCode = cityCode;}

    public String getCityName() {return cityName;}

    public void setCityName(String cityName) {this.cityName = cityName;}

    public double getLng() {return lng;}

    public void setLng(double lng) {this.lng = lng;}

    public double getLat() {return lat;}

    public void setLat(double lat) {this.lat = lat;}

    public boolean isFavorite() {return favorite;}

    public void setFavorite(boolean favorite) {this.favorite = favorite;}

    public int getFavoriteId() {return favoriteId;}

    public void setFavoriteId(int favoriteId) {this.favoriteId = favoriteId;}

    public boolean isMetroTrans() {return metroTrans;}

    public void setMetroTrans(boolean metroTrans) {this.metroTrans = metroTrans;}

    /**
     * Leaves strings null, numbers 0 and flags false; fields are filled through setters.
     */
    public StationBean() {
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the parcel format. The constructor below must read the same types in the
     * same places, including favoriteId sitting between the two boolean bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.staId);
        dest.writeString(this.routeId);
        dest.writeString(this.routeNoNameTag);
        dest.writeInt(this.seqNo);
        dest.writeInt(this.type);
        dest.writeInt(this.direction);
        dest.writeString(this.stopId);
        dest.writeString(this.stopName);
        dest.writeString(this.amapId);
        dest.writeString(this.amapName);
        dest.writeInt(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.favoriteId);
        dest.writeByte(this.metroTrans ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in writeToParcel order; reading an int where a string was written would misalign
     * every field after it.
     */
    public StationBean(Parcel in) {
        this.staId = in.readString();
        this.routeId = in.readString();
        this.routeNoNameTag = in.readString();
        this.seqNo = in.readInt();
        this.type = in.readInt();
        this.direction = in.readInt();
        this.stopId = in.readString();
        this.stopName = in.readString();
        this.amapId = in.readString();
        this.amapName = in.readString();
        this.cityCode = in.readInt();
        this.cityName = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        // Any non-zero byte reads as true.
        this.favorite = in.readByte() != 0;
        this.favoriteId = in.readInt();
        this.metroTrans = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
        @Override
        public StationBean createFromParcel(Parcel source) {
            return new StationBean(source);
        }

        @Override
        public StationBean[] newArray(int size) {
            return new StationBean[size];
        }
    };
}
