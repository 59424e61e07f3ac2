/*
 * A second dialog button listener for StationMapActivity, kept apart so each button can act
 * differently; which identifies the pressed button.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StationMapActivity$2 implements DialogInterface.OnClickListener {
    StationMapActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{386, 387});
    }

    StationMapActivity$2(StationMapActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
