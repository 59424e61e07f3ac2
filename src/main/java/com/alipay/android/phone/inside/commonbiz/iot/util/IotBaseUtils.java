/*
 * Supplies device and app identifiers for IoT requests. The app version and the Bluetooth and
 * Wi-Fi MAC addresses are held in static fields that start at the "--" sentinel, and each is
 * looked up on first use, then reused. The device id and apdid token are read from the device API
 * on every call, not cached. fillWithDeviceIdAndApdidToken uses those two getters to complete a
 * JSON payload in place.
 */
package com.alipay.android.phone.inside.commonbiz.iot.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.iot.sdk.APIManager;

import org.json.JSONException;
import org.json.JSONObject;

public class IotBaseUtils {

    /**
     * Sentinel meaning "not looked up yet"; notInit compares against it with equals.
     */
    private static String NOT_INIT = "--";
    private static String appVersion = NOT_INIT;

    private static String bluetoothMac = NOT_INIT;
    private static String wifiMac = NOT_INIT;

    /**
     * Adds deviceId and apdidToken only when the key is absent, so values the caller set are kept.
     * A null input is returned as null. On JSONException the trace is printed and the object is
     * returned, possibly with only deviceId added.
     */
    public static JSONObject fillWithDeviceIdAndApdidToken(JSONObject data) {
        if (data == null) {
            return data;
        }
        try {
            if (!data.has("deviceId")) {
                data.put("deviceId", getDeviceId());
            }
            if (!data.has("apdidToken")) {
                data.put("apdidToken", getApdidToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
    public static String getAppVersionName() {
        // If the package lookup throws, appVersion stays "--": this call returns "--" and the next
        // call tries again.
        if (notInit(appVersion)) {
            Context context = LauncherApplication.getInstance();
            PackageManager pm = context.getPackageManager();
            try {
                appVersion = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appVersion;
    }

    public static String getBluetoothMac() {
        if (notInit(bluetoothMac)) {
            // Whatever the helper returns is cached, including null, because notInit(null) is
            // false, so a null result is never looked up again.
            bluetoothMac = InsideDeviceUtils.getBluetoothMac();
        }
        return bluetoothMac;
    }

    public static String getWifiMac() {
        if (notInit(wifiMac)) {
            wifiMac = InsideDeviceUtils.getWifiMac(LauncherApplication.getInstance());
        }
        return wifiMac;
    }
    /**
     * Returns false when there is no active network; otherwise returns the active network's
     * availability flag.
     */
    public static boolean isNetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        if (networkinfo != null) {
            return networkinfo.isAvailable();
        } else {
            return false;
        }
    }

    private static boolean notInit(String value) {
        return NOT_INIT.equals(value);
    }

    public static String getApdidToken() {
        return APIManager.getInstance().getDeviceAPI().getApdidToken();
    }

    public static String getDeviceId() {
        return APIManager.getInstance().getDeviceAPI().getDeviceId();
    }

    public static String getSn() {
        return Build.SERIAL;
    }
}
