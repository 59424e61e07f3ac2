/*
 * Second dialog button listener for a CommitMetroCarErrorActivity, kept as its own class with its
 * own binding; onClick receives the dialog and the button id and runs native code.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class CommitMetroCarErrorActivity$3 implements DialogInterface.OnClickListener {
    CommitMetroCarErrorActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{16889, 16890});
    }

    CommitMetroCarErrorActivity$3(CommitMetroCarErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
