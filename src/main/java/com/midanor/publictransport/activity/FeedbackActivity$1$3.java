/*
 * A third Runnable keeping a FeedbackActivity$1 listener reference to reach the activity; run is
 * native code bound at class initialization.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class FeedbackActivity$1$3 implements Runnable {
    FeedbackActivity$1 listener;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{17267, 17268});
    }

    FeedbackActivity$1$3(FeedbackActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
