/*
 * Holds one real-time state of a bus relative to a target stop: distance and stop-count text,
 * seconds to arrival, flags and several int status codes. distance and stopCount are typed as
 * CharSequence, so styled text such as a Spannable can be stored without turning it into a String.
 * The class does no parceling. Every field keeps its Java default (0, false or null) until its
 * setter runs.
 */
package com.torratix.dtcommon.bean;

public class BuslineRealTimeInfo {

    private int busType;
    /**
     * 当前站与目标站点之前的公里提示距离
     */
    private CharSequence distance;
    /**
     * 当前到达站与目标站点间隔站点
     */
    private CharSequence stopCount;
    private int type;
    private int alertType;
    private boolean sign;
    private boolean arrived;
    /**
     * 车辆到达目标站需要的时间（秒）
     */
    private int targetSeconds;
    private String tip;
    private int appBusStatus;
    private String nextBusNo;

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public int getAppBusStatus() {
        return appBusStatus;
    }

    public void setAppBusStatus(int appBusStatus) {
        this.appBusStatus = appBusStatus;
    }

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    /**
     * Returns the stored reference itself, so if a caller changes a mutable CharSequence such as a
     * SpannableStringBuilder, this object's value changes too.
     */
    public CharSequence getDistance() {
        return distance;
    }

    public void setDistance(CharSequence distance) {
        this.distance = distance;
    }

    public String getNextBusNo() {
        return nextBusNo;
    }

    public void setNextBusNo(String nextBusNo) {
        this.nextBusNo = nextBusNo;
    }

    public CharSequence getStopCount() {
        return stopCount;
    }

    public void setStopCount(CharSequence stopCount) {
        this.stopCount = stopCount;
    }

    public int getTargetSeconds() {
        return targetSeconds;
    }

    public void setTargetSeconds(int targetSeconds) {
        this.targetSeconds = targetSeconds;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null tip prints as 'null' inside quotes and
        // the CharSequence fields print through their own toString. busType is not included.
        return "BuslineRealTimeInfo{" +
                "distance=" + distance +
                ", stopCount=" + stopCount +
                ", type=" + type +
                ", alertType=" + alertType +
                ", sign=" + sign +
                ", arrived=" + arrived +
                ", targetSeconds=" + targetSeconds +
                ", tip='" + tip + '\'' +
                ", appBusStatus=" + appBusStatus +
                ", nextBusNo=" + nextBusNo +
                '}';
    }
}
