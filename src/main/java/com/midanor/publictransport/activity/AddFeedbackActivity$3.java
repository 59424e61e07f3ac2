/*
 * Plain view click listener whose only state is the AddFeedbackActivity passed in at construction.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;

class AddFeedbackActivity$3 implements View.OnClickListener {
    AddFeedbackActivity activity;
    static {
        fixHelper.fixfunc(new int[]{9361, 9362});
    }

    AddFeedbackActivity$3(AddFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}
