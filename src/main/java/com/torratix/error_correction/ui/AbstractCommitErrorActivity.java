/*
 * Adds a stop row and a time row to the error report screen of BaseCommitErrorActivity.
 * createContentView inflates the rows and shows the current hour and minute. Tapping the stop row
 * opens station selection, whose result replaces the shown stop name. Tapping the time row shows
 * an hour-and-minute picker, built on first use and placed over the activity's content area. Back
 * closes an open picker before the activity handles the key.
 */
package com.torratix.error_correction.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torratix.error_correction.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.RouteNavigator;

import app.util2.Logger2;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

public abstract class AbstractCommitErrorActivity extends BaseCommitErrorActivity {
    public TextView stopLabelView;
    public TextView stopNameView;
    public TextView timeLabelView;
    public TextView timeView;
    public View stopDivider;
    public View timeDivider;
    public RelativeLayout stopRow;
    public RelativeLayout timeRow;
    public TimePickerView timePicker;
    public Date selectedTime;


    @Override
    public View createContentView() {
        // Each call inflates a fresh layout and reassigns every view field. After the base class
        // calls this twice, the fields point at the copy from the last call, which is the one it
        // adds.
        View contentView = View.inflate(this, R.layout.layout_commit_error_base, null);
        stopLabelView = contentView.findViewById(R.id.tv_left1);
        stopNameView = contentView.findViewById(R.id.tv_right1);
        timeLabelView = contentView.findViewById(R.id.tv_left2);
        timeView = contentView.findViewById(R.id.tv_right2);
        stopDivider = contentView.findViewById(R.id.view1);
        timeDivider = contentView.findViewById(R.id.view2);
        stopRow = contentView.findViewById(R.id.rl_line1);
        timeRow = contentView.findViewById(R.id.rl_line2);

        Date nowTime = new Date();
        // Formatting to HH:mm and parsing back keeps only the time of day. At 14:05, the text is
        // "14:05" and selectedTime is 14:05 on 1 January 1970 in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String nowTimeText = sdf.format(nowTime);
        try {
            selectedTime = sdf.parse(nowTimeText);
        } catch (ParseException e) {
            // On failure selectedTime keeps its previous value, which is null on a first call.
            Logger2.logWarn("ERROR", "Parse failure");
        }
        if (!TextUtils.isEmpty(nowTimeText)) {
            timeView.setText(nowTimeText);
        }

        return contentView;
    }

    @Override
    public void initOnClick() {
        super.initOnClick();
        stopRow.setOnClickListener(this);
        timeRow.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // super.initView has already run the setup that fills stopName, so the name is available
        // here.
        if (!TextUtils.isEmpty(stopName)) {
            stopNameView.setText(stopName);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_line1) {
            selectStation();
        } else if (id == R.id.rl_line2) {
            showTimePicker();
        }
    }

    public void selectStation() {
        // Without stored route info, tapping the stop row does nothing.
        if (routeInfo == null) {
            return;
        }
        RouteNavigator.openSelectStationError(this, REQUEST_SELECT_STATION);
    }

    public final void showTimePicker() {
        // The keyboard is hidden first so it does not cover the picker.
        hideInput(contentEditText);
        // The picker is built once and reused on later taps.
        if (timePicker != null) {
            timePicker.show();
            return;
        }

        // The type flags turn on only the hour and minute wheels, matching the labels and the
        // HH:mm text. Outside taps cancel the picker, wheels wrap around, and it is drawn inside
        // the content view rather than as a dialog.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date replaces selectedTime and is shown as HH:mm.
                selectedTime = date;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                String timeText = sdf.format(date);
                if (!TextUtils.isEmpty(timeText)) {
                    timeView.setText(timeText);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setSubmitColor(getResources().getColor(R.color.C008EFF))
                .setCancelColor(getResources().getColor(R.color.C999999))
                .setTitleBgColor(-921103)
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        timePicker.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when a picker exists and isShowing() returns true, so the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shown text is updated; an empty or missing station name leaves the current name
        // in place.
        if (requestCode == REQUEST_SELECT_STATION) {
            if (resultCode == RESULT_OK) {
                String stationName = data.getStringExtra("SELECTSTATION");
                if(!TextUtils.isEmpty(stationName))
                {
                    stopNameView.setText(stationName);
                }
            }
        }
    }
}
