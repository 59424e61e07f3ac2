// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.common.rpc;

import android.content.Context;

/** The HTTP transport; it sends nothing here (the SDK's gateway is not reached). */
public class HttpManager implements Transport {
    private static HttpManager instance;

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }
}
