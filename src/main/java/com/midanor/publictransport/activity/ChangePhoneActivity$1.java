/*
 * Handler that keeps a ChangePhoneActivity reference and processes messages sent to it. The
 * implicit no-argument Handler constructor ties it to the Looper of the thread that builds it, so
 * handleMessage runs on that thread.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class ChangePhoneActivity$1 extends Handler {
    ChangePhoneActivity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2849, 2850});
    }

    ChangePhoneActivity$1(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message msg);
}
