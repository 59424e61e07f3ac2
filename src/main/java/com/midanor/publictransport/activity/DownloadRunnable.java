/*
 * A Runnable that keeps an UpdateActivity.DownloadTask for its native run body, which fixHelper
 * registers once at class initialization.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class DownloadRunnable implements Runnable {
    UpdateActivity.DownloadTask activity;

    static {
        fixHelper.fixfunc(new int[]{9015, 9016});
    }

    DownloadRunnable(UpdateActivity.DownloadTask activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
