// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls. Its login gateway is a server that is not reached here: nobody is signed in.
package com.alipay.user.mobile.log;

/** Writes the sign-in pages' behaviour logs (to the SDK's log here). */
public class LoggerUtils {
    public static void writeUpdateBehaviorLog(String action, String seedId, String userCaseId, String param1) {
        AliUserLog.d("LoggerUtils", action + " " + seedId + " " + userCaseId + " " + param1);
    }
}
