// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.common.setting;

/** The SDK's gateway address: none here (the SDK's servers are not reached). */
public class InsideSetting {
    public static String getMobilegwUrl() {
        return "http://127.0.0.1/mgw.htm";
    }
}
