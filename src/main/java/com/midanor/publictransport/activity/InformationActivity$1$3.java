/*
 * A third Runnable over an InformationActivity$1 listener, bound separately; run executes native
 * code when posted or called.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class InformationActivity$1$3 implements Runnable {
    InformationActivity$1 listener;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{13099, 13100});
    }

    InformationActivity$1$3(InformationActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
