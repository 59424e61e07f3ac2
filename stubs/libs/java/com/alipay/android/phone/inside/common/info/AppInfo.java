// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.common.info;

import android.content.Context;

/** The host app's SDK settings; this host configures none, so each is empty. */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static AppInfo createInstance(Context context) {
        return INSTANCE;
    }

    public String getAppKey() {
        return "";
    }

    public boolean useAppkey() {
        return false;
    }

    public String getChannel() {
        return "";
    }

    public String getLoginConfig() {
        return "";
    }

    public String getProductID() {
        return "";
    }

    public String getProductId() {
        return "";
    }

    public String getSdkId() {
        return "";
    }

    public String getSdkVersion() {
        return "";
    }
}
