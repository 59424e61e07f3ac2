package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler subclass bound to AddFeedbackActivity, whose handleMessage runs messages on this
 * handler's looper thread.
 */
class AddFeedbackActivity$5 extends Handler {
    AddFeedbackActivity activity;
    static {
        fixHelper.fixfunc(new int[]{9251, 9252});
    }

    /**
     * The implicit no-argument Handler constructor binds to the constructing thread's looper and
     * fails on a thread without one.
     */
    AddFeedbackActivity$5(AddFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message msg);
}
