/*
 * Holds six identifier strings, each exposed by a plain getter and setter: two IMSI and IMEI
 * pairs, one with the v prefix and one with msp, plus mspTid and mspClientKey.
 */
package com.alipay.user.mobile.info;

public class TidInfo {
    /**
     * Every field starts as null and keeps whatever a setter last stored.
     */
    private String vImsi;
    private String vImei;
    private String mspImsi;
    private String mspImei;
    private String mspTid;
    private String mspClientKey;

    public String getMspClientKey() {
        return mspClientKey;
    }

    public String getMspImei() {
        return mspImei;
    }

    public String getMspImsi() {
        return mspImsi;
    }

    public String getMspTid() {
        return mspTid;
    }

    public String getVImei() {
        return vImei;
    }

    public String getVImsi() {
        return vImsi;
    }

    /**
     * Setters store the value as given, with no checks, so null or empty strings pass through.
     */
    public void setMspClientKey(String mspClientKey) {
        this.mspClientKey = mspClientKey;
    }

    public void setMspImei(String mspImei) {
        this.mspImei = mspImei;
    }

    public void setMspImsi(String mspImsi) {
        this.mspImsi = mspImsi;
    }

    public void setMspTid(String mspTid) {
        this.mspTid = mspTid;
    }

    public void setVImei(String vImei) {
        this.vImei = vImei;
    }

    public void setVImsi(String vImsi) {
        this.vImsi = vImsi;
    }
}
