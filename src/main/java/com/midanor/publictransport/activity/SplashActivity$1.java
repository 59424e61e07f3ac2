/*
 * A Handler that keeps its SplashActivity. Its implicit Handler() constructor binds it to the
 * creating thread's Looper, so that thread must have one.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class SplashActivity$1 extends Handler {
    SplashActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{2612, 2613});
    }

    SplashActivity$1(SplashActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void handleMessage(Message msg);
}
