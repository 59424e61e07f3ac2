/*
 * A Runnable holding its StationDetailActivity, so it can be posted to a Handler and still reach
 * that screen when it runs.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class StationDetailActivity$2 implements Runnable {
    StationDetailActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{4483, 4484});
    }

    StationDetailActivity$2(StationDetailActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void run();
}
