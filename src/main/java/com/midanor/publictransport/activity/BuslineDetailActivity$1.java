/*
 * View click listener that keeps the BuslineDetailActivity it was created for; onClick receives
 * the View that was clicked.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;

class BuslineDetailActivity$1 implements View.OnClickListener {
    BuslineDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{11280, 11281});
    }

    BuslineDetailActivity$1(BuslineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}//end BuslineDetailActivity$1
