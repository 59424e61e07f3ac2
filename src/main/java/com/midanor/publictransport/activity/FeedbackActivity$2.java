/*
 * Handler bound to a FeedbackActivity; the no-argument Handler constructor ties it to the Looper
 * of the thread that builds it, and handleMessage is native.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class FeedbackActivity$2 extends Handler {
    FeedbackActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{2693, 2694});
    }

    FeedbackActivity$2(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message message);
}
