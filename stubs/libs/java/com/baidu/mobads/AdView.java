// Stand-in for the Baidu ad SDK (not served by the registry): g(context, appId) sets the app id.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    public static String appId;

    public static void g(Context context, String id) {
        appId = id;
    }
}
