/*
 * Time picker listener tied to a CommitErrorBase2Activity. The picker calls onTimeSelect with the
 * chosen Date, and the outer class offers a static setter for its selectedDate field.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class CommitErrorBase2Activity$1 implements TimePickerView.OnTimeSelectListener {
    CommitErrorBase2Activity activity;

    // Binds the native method bodies of this class.
    static {
        fixHelper.fixfunc(new int[]{8090, 8091});
    }

    CommitErrorBase2Activity$1(CommitErrorBase2Activity activity) {
        this.activity = activity;
    }

    @Override
    public native void onTimeSelect(Date date);
}
