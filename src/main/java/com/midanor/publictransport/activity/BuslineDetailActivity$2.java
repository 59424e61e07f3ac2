/*
 * Runnable created with a BuslineDetailActivity and a String, which it keeps in package-visible
 * fields for its run method.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class BuslineDetailActivity$2 implements Runnable {
    String text;
    BuslineDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{11137, 11138});
    }

    BuslineDetailActivity$2(BuslineDetailActivity activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public native void run();
}
