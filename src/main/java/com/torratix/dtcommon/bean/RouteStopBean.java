/*
 * Holds one stop on a route with its ids, names, amapId and amapName, city, coordinates, favorite,
 * metro, alert fields and a nested ItemBean, and passes it between Android components as a
 * Parcelable. Getters and setters give plain field access. writeToParcel and the Parcel
 * constructor serialize every field in one fixed sequence, which is not the declaration order. The
 * static CREATOR hands that constructor to the framework, so any field added here has to be
 * written and read at the same position in both methods.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteStopBean implements Parcelable {
    /**
     * 站点标识
     */
    private String staId;
    /**
     * 路线id
     */
    private String routeId;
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
    //路线名称标签
    private String routNameTag;
    /**
     * 路线编号名称
     */
    private String routeNoNameTag;
    //路线站点Id列表
    private String allStopId;
    //路线站点列表
    private String allStopName;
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
    //地铁线路
    private String metroLines;
    //是否距离超标
    private boolean alert;
    //距离超标原因
    private int alertType;
    //站点对象
    private NextBusByRouteStopIdInfo.ItemBean itemBean;

    /**
     * allStopId and allStopName are single Strings, not lists; they are stored and returned as
     * given, with no splitting or parsing here.
     */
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
    /**
     * The item is returned by reference. It is the only field serialized as a nested Parcelable,
     * so it may be null and comes back null after a round trip.
     */
    public NextBusByRouteStopIdInfo.ItemBean getItemBean() {
        return itemBean;
    }
    public void setItemBean(NextBusByRouteStopIdInfo.ItemBean itemBean) {
        this.itemBean = itemBean;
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
    public String getRoutNameTag() {
        return routNameTag;
    }
    public void setRoutNameTag(String routNameTag) {
        this.routNameTag = routNameTag;
    }
    public String getMetroLines() {
        return metroLines;
    }
    public void setMetroLines(String metroLines) {
        this.metroLines = metroLines;
    }
    /**
     * Nothing here ties alert to alertType; each is set and parceled on its own.
     */
    public boolean isAlert() {
        return alert;
    }
    public void setAlert(boolean alert) {
        this.alert = alert;
    }
    public int getAlertType() {
        return alertType;
    }
    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }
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

    public int getCityCode() {return cityCode;}

    public void setCityCode(int cityCode) {this.cityCode = cityCode;}

    public String getCityName() {return cityName;}

    public void setCityName(String cityName) {this.cityName = cityName;}

    /**
     * lng and lat take any double with no range check and stay 0.0 until set.
     */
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
     * Leaves every String and the ItemBean null, the numbers 0 and the flags false; callers fill
     * the bean through setters.
     */
    public RouteStopBean() {
    }


    /**
     * Returns 0 because no field written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel and the Parcel constructor must be edited together. alertType and favoriteId
     * follow the three boolean bytes, and metroLines and itemBean come last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.staId);
        dest.writeString(this.routeId);
        dest.writeInt(this.seqNo);
        dest.writeInt(this.type);
        dest.writeInt(this.direction);
        dest.writeString(this.stopId);
        dest.writeString(this.stopName);
        dest.writeString(this.routNameTag);
        dest.writeString(this.routeNoNameTag);
        dest.writeString(this.allStopId);
        dest.writeString(this.allStopName);
        dest.writeString(this.amapId);
        dest.writeString(this.amapName);
        dest.writeInt(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        // Each flag goes out as a single byte, 1 for true and 0 for false, matching the non-zero
        // test on reading.
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.metroTrans ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alert ? (byte) 1 : (byte) 0);
        dest.writeInt(this.alertType);
        dest.writeInt(this.favoriteId);
        dest.writeString(this.metroLines);
        // flags is passed through so the nested item is written with the same flags as this bean.
        dest.writeParcelable(this.itemBean, flags);
    }

    /**
     * Reads fields in exactly the writeToParcel sequence; reading favoriteId before alertType, for
     * example, would silently swap the two ints.
     */
    public RouteStopBean(Parcel in) {
        this.staId = in.readString();
        this.routeId = in.readString();
        this.seqNo = in.readInt();
        this.type = in.readInt();
        this.direction = in.readInt();
        this.stopId = in.readString();
        this.stopName = in.readString();
        this.routNameTag = in.readString();
        this.routeNoNameTag = in.readString();
        this.allStopId = in.readString();
        this.allStopName = in.readString();
        this.amapId = in.readString();
        this.amapName = in.readString();
        this.cityCode = in.readInt();
        this.cityName = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        // Any non-zero byte reads as true.
        this.favorite = in.readByte() != 0;
        this.metroTrans = in.readByte() != 0;
        this.alert = in.readByte() != 0;
        this.alertType = in.readInt();
        this.favoriteId = in.readInt();
        this.metroLines = in.readString();
        // The ItemBean class loader lets the nested object's class be resolved while reading.
        this.itemBean = in.readParcelable(NextBusByRouteStopIdInfo.ItemBean.class.getClassLoader());
    }

    /**
     * createFromParcel rebuilds a bean through the Parcel constructor; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<RouteStopBean> CREATOR = new Creator<RouteStopBean>() {
        @Override
        public RouteStopBean createFromParcel(Parcel source) {
            return new RouteStopBean(source);
        }

        @Override
        public RouteStopBean[] newArray(int size) {
            return new RouteStopBean[size];
        }
    };
}
