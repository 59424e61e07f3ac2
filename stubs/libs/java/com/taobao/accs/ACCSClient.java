// Stand-in for the ACCS channel of the Umeng push SDK (not served by the registry): keeps the
// config; opens no connection.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    public static AccsClientConfig config;

    public static void init(Context context, AccsClientConfig clientConfig) {
        config = clientConfig;
    }
}
