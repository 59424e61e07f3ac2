/*
 * Dialog click listener bound to a CommitGhostCarErrorActivity. which carries either a negative
 * button constant or the index of a tapped list item.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class CommitGhostCarErrorActivity$2 implements DialogInterface.OnClickListener {
    CommitGhostCarErrorActivity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{15434, 15435});
    }

    CommitGhostCarErrorActivity$2(CommitGhostCarErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
