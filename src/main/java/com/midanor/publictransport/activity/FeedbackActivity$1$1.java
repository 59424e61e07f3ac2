/*
 * Runnable that holds a FeedbackActivity$1 refresh listener, through whose activity field it can
 * reach the activity; run is native.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class FeedbackActivity$1$1 implements Runnable {
    FeedbackActivity$1 listener;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{17157, 17158});
    }

    FeedbackActivity$1$1(FeedbackActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
