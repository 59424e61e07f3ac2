// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.user.mobile.info;

/** The sign-in SDK's app settings; this host configures none, so each is empty. */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getApdidToken() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getProductId() {
        return "";
    }

    public String getProductVersion() {
        return "";
    }

    public String getSdkId() {
        return "";
    }

    public String getSdkVersion() {
        return "";
    }
}
