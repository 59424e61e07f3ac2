package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Dialog button listener for AddFeedbackActivity; which identifies the pressed button, or the item
 * index for list dialogs.
 */
class AddFeedbackActivity$6 implements DialogInterface.OnClickListener {
    AddFeedbackActivity activity;
    static {
        fixHelper.fixfunc(new int[]{8802, 8803});
    }

    AddFeedbackActivity$6(AddFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
