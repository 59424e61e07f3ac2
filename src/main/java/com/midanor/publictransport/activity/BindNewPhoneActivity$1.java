/*
 * Handler tied to BindNewPhoneActivity, so messages sent to it run on the looper thread that
 * created it.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class BindNewPhoneActivity$1 extends Handler {
    BindNewPhoneActivity activity;
    static {
        fixHelper.fixfunc(new int[]{2509, 2510});
    }

    BindNewPhoneActivity$1(BindNewPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message msg);
}
