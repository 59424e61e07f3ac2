/*
 * Carries one device record as plain strings: location text, a coordinate together with the name
 * of its coordinate system, counts for rentals, returns and total spaces, plus status and type.
 * Nothing here parses these values, so callers must convert them and handle null for any field
 * never set.
 */
package com.torratix.homemap.bean;

public class QueryDevicesRespDataDetail {
    // 地址
    private String address;
    // 坐标系
    private String coordType;
    // 坐标
    private String coordinate;
    // 终端设备名称
    private String deviceName;
    // 站点借车数
    private String rentcount;
    // 站点还车数
    private String restorecount;
    // 状态
    private String status;
    // 站点总车位数
    private String totalcount;
    // 站点设备所属类型
    private String type;

    public String getAddress() {
        return address;
    }

    public String getCoordType() {
        return coordType;
    }

    /**
     * The coordinate arrives as a single string, and only coordType says how to read it; this
     * class never splits it.
     */
    public String getCoordinate() {
        return coordinate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Counts are kept as text, for example "5", and must be parsed before any arithmetic.
     */
    public String getRentcount() {
        return rentcount;
    }

    public String getRestorecount() {
        return restorecount;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    public void setRestorecount(String restorecount) {
        this.restorecount = restorecount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
