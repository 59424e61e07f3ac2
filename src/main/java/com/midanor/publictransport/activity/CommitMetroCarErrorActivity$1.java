/*
 * Runnable that carries a CommitMetroCarErrorActivity and a bus line string, both fixed at
 * construction; its run body is native code bound when the class initializes.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class CommitMetroCarErrorActivity$1 implements Runnable {

    CommitMetroCarErrorActivity activity;
    String busLine;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{16729, 16730});
    }

    CommitMetroCarErrorActivity$1(CommitMetroCarErrorActivity activity, String busLine) {
        this.activity = activity;
        this.busLine = busLine;
    }

    @Override
    public native void run();
}
