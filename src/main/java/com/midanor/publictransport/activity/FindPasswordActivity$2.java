/*
 * TimerTask for a FindPasswordActivity; java.util.Timer runs it on the timer's own background
 * thread rather than the main thread, and run is native.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

import java.util.TimerTask;

class FindPasswordActivity$2 extends TimerTask {
    FindPasswordActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{15837, 15838});
    }

    FindPasswordActivity$2(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
