/*
 * Runnable that keeps an InformationActivity$1 listener to reach the activity; its run body is
 * native code bound at class initialization.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class InformationActivity$1$2 implements Runnable {
    InformationActivity$1 listener;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{13113, 13114});
    }

    InformationActivity$1$2(InformationActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
