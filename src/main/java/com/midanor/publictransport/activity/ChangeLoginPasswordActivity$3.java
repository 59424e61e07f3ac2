/*
 * Runnable that keeps the ChangeLoginPasswordActivity given to its constructor for use when run is
 * called.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class ChangeLoginPasswordActivity$3 implements Runnable {
    ChangeLoginPasswordActivity activity;

    static {
        fixHelper.fixfunc(new int[]{5740, 5741});
    }

    ChangeLoginPasswordActivity$3(ChangeLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
