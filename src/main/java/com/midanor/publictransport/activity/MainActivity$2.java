/*
 * Reacts to tab changes in a RadioGroup on MainActivity; checkedId is the id of the newly checked
 * button, or -1 when the group's check is cleared.
 */
package com.midanor.publictransport.activity;

import android.widget.RadioGroup;

import com.ali.fixHelper;

class MainActivity$2 implements RadioGroup.OnCheckedChangeListener {
    MainActivity activity;

    static {
        fixHelper.fixfunc(new int[]{8050, 8051});
    }

    MainActivity$2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onCheckedChanged(RadioGroup group, int checkedId);
}
