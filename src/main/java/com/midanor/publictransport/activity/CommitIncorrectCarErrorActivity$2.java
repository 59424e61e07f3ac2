/*
 * Dialog click listener bound to a CommitIncorrectCarErrorActivity. which is a negative constant
 * for a button press, or the index of a tapped list item.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class CommitIncorrectCarErrorActivity$2 implements DialogInterface.OnClickListener {
    CommitIncorrectCarErrorActivity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{14781, 14782});
    }

    CommitIncorrectCarErrorActivity$2(CommitIncorrectCarErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
