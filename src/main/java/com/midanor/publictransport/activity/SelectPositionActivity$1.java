/*
 * Dialog button listener bound to a SelectPositionActivity. The native onClick receives the dialog
 * and the which value Android reports for the pressed button.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SelectPositionActivity$1 implements DialogInterface.OnClickListener {
    SelectPositionActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7754, 7755});
    }

    SelectPositionActivity$1(SelectPositionActivity selectPositionActivity) {
        this.activity = selectPositionActivity;
    }

    @Override
    public native void onClick(DialogInterface dialogInterface, int which);
}
