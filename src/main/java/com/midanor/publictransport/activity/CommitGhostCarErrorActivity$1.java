/*
 * Runnable holding a CommitGhostCarErrorActivity and a string reference stored at construction, so
 * later changes to the source field do not reach this task.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class CommitGhostCarErrorActivity$1 implements Runnable {
    CommitGhostCarErrorActivity activity;
    String val$phoneText;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2167, 2168});
    }

    CommitGhostCarErrorActivity$1(CommitGhostCarErrorActivity activity, String str) {
        this.activity = activity;
        val$phoneText = str;
    }

    @Override
    public native void run();
}
