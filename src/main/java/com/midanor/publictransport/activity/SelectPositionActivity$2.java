/*
 * Second dialog button listener for SelectPositionActivity, built like SelectPositionActivity$1
 * but with its own native onClick and the activity passed to its constructor.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SelectPositionActivity$2 implements DialogInterface.OnClickListener {
    SelectPositionActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7950, 7951});
    }

    SelectPositionActivity$2(SelectPositionActivity selectPositionActivity) {
        this.activity = selectPositionActivity;
    }

    @Override
    public native void onClick(DialogInterface dialogInterface, int which);
}
