/*
 * Runnable holding a CommitIncorrectCarErrorActivity and a string reference fixed when it is
 * built, so later changes to the source do not reach it.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class CommitIncorrectCarErrorActivity$1 implements Runnable {
    CommitIncorrectCarErrorActivity activity;
    String val$phoneText;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{14752, 14753});
    }

    CommitIncorrectCarErrorActivity$1(CommitIncorrectCarErrorActivity activity, String str) {
        this.activity = activity;
        val$phoneText = str;
    }

    @Override
    public native void run();
}
