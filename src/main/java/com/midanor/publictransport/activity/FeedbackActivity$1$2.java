/*
 * Runnable holding a FeedbackActivity$1 listener and, through it, the activity; its run body is
 * native code bound at class initialization.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class FeedbackActivity$1$2 implements Runnable {
    FeedbackActivity$1 listener;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{17035, 17036});
    }

    FeedbackActivity$1$2(FeedbackActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
