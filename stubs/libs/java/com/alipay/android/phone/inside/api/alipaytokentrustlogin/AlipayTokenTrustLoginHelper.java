// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.alipaytokentrustlogin;

import java.util.HashMap;
import java.util.Map;

/** Holds the waiting trust-login tasks by thread id, and their lock. */
public class AlipayTokenTrustLoginHelper {
    private static final AlipayTokenTrustLoginHelper INSTANCE = new AlipayTokenTrustLoginHelper();
    private final Map<Long, String> taskMap = new HashMap<>();
    private final Object lock = new Object();

    public static AlipayTokenTrustLoginHelper getInstance() {
        return INSTANCE;
    }

    public Map<Long, String> getAlipayTokenTrustLoginTaskMap() {
        return taskMap;
    }

    public Object getLock() {
        return lock;
    }
}
