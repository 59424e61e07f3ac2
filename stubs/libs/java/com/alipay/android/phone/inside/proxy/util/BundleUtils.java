// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.proxy.util;

import android.os.Bundle;

import org.json.JSONObject;

/** A bundle's entries as a JSON object text. */
public class BundleUtils {
    public static String toJSONString(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }
}
