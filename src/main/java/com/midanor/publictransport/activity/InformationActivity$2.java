/*
 * Handler for an InformationActivity; the no-argument constructor binds it to the creating
 * thread's Looper, and handleMessage is native.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class InformationActivity$2 extends Handler {
    InformationActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{17339, 17340});
    }

    InformationActivity$2(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message message);
}
