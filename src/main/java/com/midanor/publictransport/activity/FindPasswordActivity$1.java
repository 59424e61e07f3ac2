/*
 * Handler bound to a FindPasswordActivity; built with the no-argument constructor, it runs
 * handleMessage on the Looper of the thread that created it.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class FindPasswordActivity$1 extends Handler {
    FindPasswordActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{15983, 15984});
    }

    FindPasswordActivity$1(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message message);
}
