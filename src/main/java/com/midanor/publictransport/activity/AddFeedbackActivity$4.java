package com.midanor.publictransport.activity;

import com.ali.fixHelper;

/**
 * Runnable carrying the activity and a string fixed at construction, so the text is captured
 * before the task runs later.
 */
class AddFeedbackActivity$4 implements Runnable {
    String text;

    AddFeedbackActivity activity;
    static {
        fixHelper.fixfunc(new int[]{9098, 9099});
    }

    AddFeedbackActivity$4(AddFeedbackActivity activity, String str) {
        this.activity = activity;
        // The string is stored as given; a later change to the caller's variable does not reach
        // this task.
        this.text = str;
    }

    @Override
    public native void run();
}
