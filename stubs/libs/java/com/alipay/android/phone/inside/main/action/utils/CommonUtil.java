// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.main.action.utils;

import android.os.Bundle;

import com.alipay.android.phone.inside.proxy.util.BundleUtils;

public class CommonUtil {
    /** A bundle's entries as a JSON object text. */
    public static String bundleJson(Bundle bundle) {
        return BundleUtils.toJSONString(bundle);
    }
}
