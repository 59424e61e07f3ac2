// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.commonbiz.iot.util;

import android.content.Context;

/** Hardware addresses: not read on this host, so empty. */
public class InsideDeviceUtils {
    public static String getBluetoothMac() {
        return "";
    }

    public static String getWifiMac(Context context) {
        return "";
    }
}
