/*
 * A second dialog click listener bound to the BusLineActivity given at construction; onClick gets
 * the dialog and the index of the clicked button or item.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class BusLineActivity$3 implements DialogInterface.OnClickListener {
    BusLineActivity activity;

    static {
        fixHelper.fixfunc(new int[]{4797, 4798});
    }

    BusLineActivity$3(BusLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
