// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.main.action.utils;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

public class IotPayConstants {
    /** Logs an action's exception. */
    public static void testException(OperationResult result, Exception e) {
        LoggerFactory.getExceptionLogger().addException("iotpay",
                result == null ? "" : result.getActionName(), e);
    }
}
