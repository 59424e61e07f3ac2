/*
 * Runnable task that keeps a reference to one LoginActivity, whose countdown state other classes
 * can reach through that class's static accessors.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class LoginActivity$1 implements Runnable {
    LoginActivity activity;

    static {
        fixHelper.fixfunc(new int[]{4472, 4473});
    }

    LoginActivity$1(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
