/*
 * TimerTask bound to a ChangePhoneActivity. A java.util.Timer calls run on the timer's own
 * background thread rather than the UI thread, so any view change from here has to be posted to
 * the UI thread.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

import java.util.TimerTask;

class ChangePhoneActivity$2 extends TimerTask {
    ChangePhoneActivity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2753, 2754});
    }

    ChangePhoneActivity$2(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
