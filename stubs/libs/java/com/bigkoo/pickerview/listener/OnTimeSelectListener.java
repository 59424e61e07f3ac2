/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
 * only the members the app calls. The picker draws no wheels; it keeps the options it is given,
 * and returnData() hands the chosen (initial) date to the listener as the confirm button would.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
