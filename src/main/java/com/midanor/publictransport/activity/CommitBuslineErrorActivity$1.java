/*
 * Runnable that carries a CommitBuslineErrorActivity and a string given at construction. The
 * string reference is stored then, so later changes to wherever it came from do not reach this
 * task.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class CommitBuslineErrorActivity$1 implements Runnable {
    CommitBuslineErrorActivity activity;
    String val$phoneText;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2875, 2876});
    }

    CommitBuslineErrorActivity$1(CommitBuslineErrorActivity activity, String str) {
        this.activity = activity;
        val$phoneText = str;
    }

    @Override
    public native void run();
}
