/*
 * Dialog click listener bound to a CommitBuslineErrorActivity. onClick receives the dialog and
 * which, either a negative button constant or the index of a tapped list item.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class CommitBuslineErrorActivity$2 implements DialogInterface.OnClickListener {
    CommitBuslineErrorActivity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{2785, 2786});
    }

    CommitBuslineErrorActivity$2(CommitBuslineErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
