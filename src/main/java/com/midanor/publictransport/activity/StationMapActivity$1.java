/*
 * A dialog button listener holding its StationMapActivity; the which argument tells which button,
 * such as BUTTON_POSITIVE, was pressed.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StationMapActivity$1 implements DialogInterface.OnClickListener {
    StationMapActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{344, 345});
    }

    StationMapActivity$1(StationMapActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
