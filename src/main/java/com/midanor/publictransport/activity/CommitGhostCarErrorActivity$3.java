/*
 * Second dialog click listener on CommitGhostCarErrorActivity. onClick receives the dialog that
 * raised the event and which, to tell buttons from list items.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class CommitGhostCarErrorActivity$3 implements DialogInterface.OnClickListener {
    CommitGhostCarErrorActivity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{15518, 15519});
    }

    CommitGhostCarErrorActivity$3(CommitGhostCarErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
