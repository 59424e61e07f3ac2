// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.commonbiz.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Whether the Alipay wallet app is on this device, read from the package manager. */
public class ApkVerifyTool {
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAlipayAppInstalled(Context context) {
        return context != null && info(context) != null;
    }

    public static int getAlipayAppVersion(Context context) {
        PackageInfo info = context == null ? null : info(context);
        return info == null ? 0 : info.versionCode;
    }
}
