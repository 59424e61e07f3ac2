package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Second dialog button listener for AddFeedbackActivity, kept apart from $6 so each dialog button
 * can act differently.
 */
class AddFeedbackActivity$7 implements DialogInterface.OnClickListener {
    AddFeedbackActivity activity;
    static {
        fixHelper.fixfunc(new int[]{8877, 8878});
    }

    AddFeedbackActivity$7(AddFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
