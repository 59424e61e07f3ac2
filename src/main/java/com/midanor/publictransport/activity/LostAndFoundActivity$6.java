/*
 * Runnable storing one LostAndFoundActivity reference, through which it can start lost or found
 * loads or reach the refresh layout.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class LostAndFoundActivity$6 implements Runnable {
    LostAndFoundActivity activity;

    static {
        fixHelper.fixfunc(new int[]{2316, 2317});
    }

    LostAndFoundActivity$6(LostAndFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
