/*
 * Dialog button listener tied to one CommitMetroCarErrorActivity; onClick gets the dialog and the
 * id of the pressed button, and its body is native code bound at class initialization.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class CommitMetroCarErrorActivity$2 implements DialogInterface.OnClickListener {
    CommitMetroCarErrorActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{16789, 16790});
    }

    CommitMetroCarErrorActivity$2(CommitMetroCarErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
