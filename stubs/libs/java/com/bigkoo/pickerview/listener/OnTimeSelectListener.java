/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
 * only the members the app calls. The builder keeps the options; TimePickerView shows them as a
 * dialog of plain NumberPickers (one per field the type flags ask for) and hands the chosen date to
 * the listener when the submit button is tapped.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
