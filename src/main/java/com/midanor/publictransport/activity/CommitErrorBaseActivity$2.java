/*
 * View click listener holding a CommitErrorBaseActivity; onClick receives the View that was
 * tapped.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;

class CommitErrorBaseActivity$2 implements android.view.View.OnClickListener {
    CommitErrorBaseActivity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{4759, 4760});
    }

    CommitErrorBaseActivity$2(CommitErrorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}
