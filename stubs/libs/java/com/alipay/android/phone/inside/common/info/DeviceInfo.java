// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.common.info;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/** Device facts from Android itself; ids the SDK would issue are empty. */
public class DeviceInfo {
    private static DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static synchronized DeviceInfo createInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(null);
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        DisplayMetrics m = metrics();
        return m == null ? 0 : m.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics m = metrics();
        return m == null ? 0 : m.heightPixels;
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public String getClientId() {
        return "";
    }

    public String getUtDid() {
        return "";
    }

    public String getmDid() {
        return "";
    }

    public String getmDidAsync() {
        return "";
    }

    public String getmMobileModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
