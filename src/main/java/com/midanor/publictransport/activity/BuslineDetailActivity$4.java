/*
 * Dialog click listener bound to the BuslineDetailActivity given at construction; onClick gets the
 * dialog and the index of the clicked button or item.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class BuslineDetailActivity$4 implements DialogInterface.OnClickListener {
    BuslineDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{10955, 10956});
    }

    BuslineDetailActivity$4(BuslineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
