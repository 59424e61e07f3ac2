// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.commonbiz.ids;

/** The SDK's packaged settings: this host ships none. */
public class StaticConfig {
    public static String getConfig(String key) {
        return null;
    }

    public static boolean getBooleanConfig(String key, boolean defaultValue) {
        return defaultValue;
    }
}
