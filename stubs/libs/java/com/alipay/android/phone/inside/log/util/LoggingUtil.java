// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.log.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class LoggingUtil {
    /** True when the app is built debuggable. */
    public static boolean isDebug(Context context) {
        return context != null && context.getApplicationInfo() != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
