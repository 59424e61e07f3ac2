/*
 * Second alertview item-click listener; like $1 it keeps the AddFeedbackActivity it reports back
 * to.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

class AddFeedbackActivity$2 implements OnItemClickListener {
    AddFeedbackActivity activity;
    static {
        fixHelper.fixfunc(new int[]{9306, 9307});
    }

    AddFeedbackActivity$2(AddFeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * position is the index of the chosen alert item, starting at zero.
     */
    @Override
    public native void onItemClick(Object o, int position);
}
