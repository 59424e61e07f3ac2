// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.user.mobile.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network as the sign-in SDK logs it. */
public class NetWorkInfo {
    private static NetWorkInfo instance;

    public static synchronized NetWorkInfo getInstance(Context context) {
        if (instance == null) {
            instance = new NetWorkInfo();
        }
        return instance;
    }

    /** The device's IP address: not looked up here. */
    public String getIPAddress() {
        return "";
    }

    /** The active network's type name ("WIFI", "MOBILE"), "" when there is none. */
    public String getNetType(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
