// Stand-in for the Alipay sign-in SDK's widget base, which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.ui.widget;

import android.os.SystemClock;

/** Remembers when a button of one of the SDK's pop-up dialogs was last clicked. */
public class APPopClickTimeRecoder {
    private static volatile long lastClickTime;

    public static void recoder() {
        lastClickTime = SystemClock.elapsedRealtime();
    }

    public static long getLastClickTime() {
        return lastClickTime;
    }
}
