/*
 * AlertView item listener bound to a CommitErrorBaseActivity. onItemClick receives the alert
 * object and the tapped item's position, counted from zero.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

class CommitErrorBaseActivity$1 implements OnItemClickListener {
    CommitErrorBaseActivity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{4394, 4395});
    }

    CommitErrorBaseActivity$1(CommitErrorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onItemClick(Object o, int position);
}
