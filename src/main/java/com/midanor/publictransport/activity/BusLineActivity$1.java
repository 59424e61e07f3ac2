/*
 * Runnable that stores the BusLineActivity passed to its constructor in a package-visible field
 * for use by run.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class BusLineActivity$1 implements Runnable {
    BusLineActivity activity;

    static {
        fixHelper.fixfunc(new int[]{4721, 4722});
    }

    BusLineActivity$1(BusLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
