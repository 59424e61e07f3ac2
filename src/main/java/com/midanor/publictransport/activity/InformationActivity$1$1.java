/*
 * Runnable holding an InformationActivity$1 refresh listener, through whose activity field it can
 * reach the activity; run is native code.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class InformationActivity$1$1 implements Runnable {
    InformationActivity$1 listener;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{13531, 13532});
    }

    InformationActivity$1$1(InformationActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
