/*
 * Runnable holding the BuslineDetailActivity given to its constructor, for use when run is called.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class BuslineDetailActivity$3 implements Runnable {
    BuslineDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{10994, 10995});
    }

    BuslineDetailActivity$3(BuslineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
