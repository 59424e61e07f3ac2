/*
 * Dialog button listener that keeps the BusLineActivity it was built with, and whose onClick
 * receives the dialog and the index of the clicked button or item.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class BusLineActivity$2 implements DialogInterface.OnClickListener {
    BusLineActivity activity;

    static {
        fixHelper.fixfunc(new int[]{4767, 4768});
    }

    BusLineActivity$2(BusLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
