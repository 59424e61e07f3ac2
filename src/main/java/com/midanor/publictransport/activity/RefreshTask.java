/*
 * A Runnable that keeps a TransferActivity for its native run body, which fixHelper registers once
 * at class initialization.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class RefreshTask implements Runnable {
    TransferActivity activity;

    static {
        fixHelper.fixfunc(new int[]{12731, 12732});
    }

    RefreshTask(TransferActivity activity) {
        this.activity = activity;
    }
    @Override
    public native void run();
}
