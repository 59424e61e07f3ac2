/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
 * only the members the app calls. The picker draws no wheels; it keeps the options it is given,
 * and returnData() hands the chosen (initial) date to the listener as the confirm button would.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private boolean showing;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
    }

    public void setDate(Calendar date) {
        options.setDate(date);
    }

    /** Confirms the date shown: the listener gets it and the picker closes. */
    public void returnData() {
        if (options.listener != null) {
            Calendar date = options.date != null ? options.date : Calendar.getInstance();
            options.listener.onTimeSelect(date.getTime(), null);
        }
        dismiss();
    }
}
