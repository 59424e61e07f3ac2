/*
 * A second time-picker callback for an OrderBusDetailActivity. It stores the activity at
 * construction and passes the selected Date to a native onTimeSelect.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class OrderBusDetailActivity$2 implements TimePickerView.OnTimeSelectListener {
    OrderBusDetailActivity activity;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{5033, 5034});
    }

    OrderBusDetailActivity$2(OrderBusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onTimeSelect(Date date);
}
