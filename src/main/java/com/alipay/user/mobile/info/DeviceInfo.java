/*
 * Wraps the device information of the com.alipay.android.phone.inside.common.info package behind a
 * process-wide singleton. init passes the application context to that class's createInstance, and
 * each getter forwards to the object returned by its getInstance. Screen size, IMEI, IMSI and the
 * did values therefore all come from that class.
 */
package com.alipay.user.mobile.info;

import android.content.Context;

import com.alipay.user.mobile.log.AliUserLog;

public final class DeviceInfo {

    private static DeviceInfo sInstance = null;

    public static DeviceInfo getInstance() {
        // The check and the creation both run under the class lock, so concurrent first calls
        // share one instance.
        synchronized (DeviceInfo.class) {
            if (sInstance == null) {
                sInstance = new DeviceInfo();
            }
            return sInstance;
        }
    }

    /***
     * 初始化方法
     */
    public void init(Context applicationContext) {
        AliUserLog.d("DeviceInfo", "fake init");
        com.alipay.android.phone.inside.common.info.DeviceInfo.createInstance(applicationContext);
    }

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private DeviceInfo() {
    }

    public int getHeightPix() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getScreenHeight();
    }

    public String getIMEI() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getImei();
    }

    public String getIMSI() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getImsi();
    }

    public String getUtDid() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getmDid();
    }

    public String getUtDidAsync() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getmDidAsync();
    }

    public int getWidthPix() {
        return com.alipay.android.phone.inside.common.info.DeviceInfo.getInstance().getScreenWidth();
    }
}
