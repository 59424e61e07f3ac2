/*
 * A second AlertView item listener for SystemSettingActivity, kept apart so each dialog can handle
 * its own choices; position is the chosen item's index.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

class SystemSettingActivity$2 implements OnItemClickListener {
    SystemSettingActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{9260, 9261});
    }

    SystemSettingActivity$2(SystemSettingActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void onItemClick(Object o, int position);
}
