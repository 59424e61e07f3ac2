/*
 * A click listener holding its SuggestDetailActivity; it can reach the activity's private images
 * list through access$4500.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;

class SuggestDetailActivity$1 implements View.OnClickListener {
    SuggestDetailActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{7609, 7610});
    }

    SuggestDetailActivity$1(SuggestDetailActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void onClick(View v);
}
