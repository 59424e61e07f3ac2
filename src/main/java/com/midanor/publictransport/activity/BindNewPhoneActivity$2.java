package com.midanor.publictransport.activity;

import com.ali.fixHelper;

import java.util.TimerTask;

/**
 * Timer task holding the phone-binding activity; run executes on the Timer's own thread, not the
 * main thread.
 */
class BindNewPhoneActivity$2 extends TimerTask {
    BindNewPhoneActivity activity;
    static {
        fixHelper.fixfunc(new int[]{2557, 2558});
    }

    BindNewPhoneActivity$2(BindNewPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
