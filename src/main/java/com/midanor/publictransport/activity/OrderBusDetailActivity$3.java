/*
 * A third time-picker callback tied to an OrderBusDetailActivity. The chosen Date goes to a native
 * onTimeSelect, and the constructor only keeps the activity.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class OrderBusDetailActivity$3 implements TimePickerView.OnTimeSelectListener {
    OrderBusDetailActivity activity;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{5059, 5060});
    }

    OrderBusDetailActivity$3(OrderBusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onTimeSelect(Date date);
}
