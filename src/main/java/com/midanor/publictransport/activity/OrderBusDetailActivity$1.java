/*
 * Time-picker selection callback bound to an OrderBusDetailActivity. onTimeSelect receives the
 * picked Date and runs natively, and only the activity reference is set up in Java.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class OrderBusDetailActivity$1 implements TimePickerView.OnTimeSelectListener {
    OrderBusDetailActivity activity;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{5073, 5074});
    }

    OrderBusDetailActivity$1(OrderBusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onTimeSelect(Date date);
}
