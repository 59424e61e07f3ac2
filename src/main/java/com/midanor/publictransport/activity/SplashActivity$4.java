/*
 * A Runnable holding its SplashActivity, so whichever thread or Handler runs it can still reach
 * that screen.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class SplashActivity$4 implements Runnable {
    SplashActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{2529, 2530});
    }

    SplashActivity$4(SplashActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void run();
}
