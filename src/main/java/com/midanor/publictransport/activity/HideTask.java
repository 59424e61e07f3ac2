/*
 * A Runnable that keeps a TransferLineDetailActivity for its native run body, which fixHelper
 * registers once at class initialization.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class HideTask implements Runnable {
    TransferLineDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{13732, 13733});
    }

    HideTask(TransferLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
