/*
 * Another dialog click listener tied to a BuslineDetailActivity; onClick receives the dialog and
 * which, the index of the button or item chosen.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class BuslineDetailActivity$5 implements DialogInterface.OnClickListener {
    BuslineDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{10908, 10909});
    }

    BuslineDetailActivity$5(BuslineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
