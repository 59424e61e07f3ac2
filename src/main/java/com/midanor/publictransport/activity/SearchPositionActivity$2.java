/*
 * Runnable that keeps the SearchPositionActivity it was built for; its run body is native.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class SearchPositionActivity$2 implements Runnable {
    SearchPositionActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7430, 7431});
    }

    SearchPositionActivity$2(SearchPositionActivity searchPositionActivity) {
        this.activity = searchPositionActivity;
    }

    @Override
    public native void run();
}
