/*
 * A listener for item choices in a com.bigkoo.alertview AlertView, holding its
 * SystemSettingActivity; position is the index of the chosen item.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

class SystemSettingActivity$1 implements OnItemClickListener {
    SystemSettingActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{8830, 8831});
    }

    SystemSettingActivity$1(SystemSettingActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void onItemClick(Object o, int position);
}
