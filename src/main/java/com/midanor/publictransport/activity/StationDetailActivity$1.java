/*
 * A listener for item choices in a com.bigkoo.alertview AlertView, holding its
 * StationDetailActivity; position is the index of the chosen item.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

class StationDetailActivity$1 implements OnItemClickListener {
    StationDetailActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{4454, 4455});
    }

    StationDetailActivity$1(StationDetailActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void onItemClick(Object o, int position);
}
