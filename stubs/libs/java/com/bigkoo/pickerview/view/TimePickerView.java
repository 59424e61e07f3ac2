/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
 * only the members the app calls. The builder keeps the options; TimePickerView shows them as a
 * dialog of plain NumberPickers (one per field the type flags ask for) and hands the chosen date to
 * the listener when the submit button is tapped.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    /** The fields in the order of the builder's type flags and labels. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final TimePickerBuilder options;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /** The date shown: the fields with no wheel keep its values. */
    private final int[] values = new int[FIELDS.length];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setDate(Calendar date) {
        options.setDate(date);
        Calendar shown = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = shown.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (wheels[i] != null) {
                wheels[i].setValue(values[i]);
            }
        }
        fitDays();
    }

    /** Confirms the date on the wheels: the listener gets it and the picker closes. */
    public void returnData() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                values[i] = wheels[i].getValue();
            }
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(values[2], picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.listener != null) {
            // The listener gets null as its view in this stub, where the library passes the view
            // that was clicked.
            options.listener.onTimeSelect(picked.getTime(), null);
        }
        dismiss();
    }

    private Dialog build() {
        Context context = options.context;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (options.titleBgColor != 0) {
            bar.setBackgroundColor(options.titleBgColor);
        }
        bar.addView(button(context, options.cancelText, options.cancelColor, v -> dismiss()));
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        if (options.titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        }
        if (options.titleColor != 0) {
            title.setTextColor(options.titleColor);
        }
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, options.submitText, options.submitColor, v -> returnData()));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (options.bgColor != 0) {
            row.setBackgroundColor(options.bgColor);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
            wheels[i] = wheel;
            row.addView(wheel);
            // A field with no label set gets no label here, while the library falls back to its
            // own unit labels for year, month, day, hour, minute and second.
            if (!TextUtils.isEmpty(options.labels[i])) {
                TextView label = new TextView(context);
                label.setText(options.labels[i]);
                row.addView(label);
            }
        }
        setDate(options.date);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar);
        root.addView(row);
        // The picker is always a platform dialog pinned to the bottom of the screen, whatever
        // isDialog and decorView say, unlike the library, which adds its view to the decor view
        // unless asked for a dialog.
        Dialog picker = new Dialog(context);
        picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        picker.setContentView(root);
        picker.setCanceledOnTouchOutside(options.outSideCancelable);
        picker.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        picker.getWindow().setGravity(Gravity.BOTTOM);
        return picker;
    }

    private static Button button(Context context, String text, int color, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(onClick);
        return button;
    }

    /** The day wheel goes only as far as the chosen month's last day. */
    private void fitDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0] != null ? wheels[0].getValue() : values[0],
                (wheels[1] != null ? wheels[1].getValue() : values[1]) - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
