// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.user.mobile;

import android.content.Context;

import com.alipay.android.phone.inside.framework.LauncherApplication;

/** The sign-in SDK's start: its application context is the host's. */
public class AliUserInit {
    public static Context getApplicationContext() {
        return LauncherApplication.getInstance();
    }
}
