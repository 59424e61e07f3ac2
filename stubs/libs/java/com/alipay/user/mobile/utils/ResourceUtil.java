// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.utils;

import com.alipay.android.phone.inside.framework.LauncherApplication;

public class ResourceUtil {
    public static String getString(int resId) {
        return LauncherApplication.getInstance().getString(resId);
    }
}
