/*
 * A DialogInterface click listener that keeps an UpdateActivity for its native onClick. which
 * identifies the pressed button or item, as DialogInterface defines it.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class UpdateDialogOkListener implements DialogInterface.OnClickListener {
    UpdateActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7400, 7401});
    }

    UpdateDialogOkListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
