/*
 * Draws one month as a seven-column grid of day cells. The user moves between months with the
 * arrow buttons or a horizontal swipe over the grid. The calendar field holds the shown month.
 * shiftMonth moves it, tells the OnMonthChangeListener the new year and 1-based month, and then
 * calls updateDays. updateDays refills the dates list that the CarbonCalendarAdapter was built
 * with. Sign records for the month are passed to the adapter separately through
 * setCarbonCarlendar.
 */
package com.torratix.carbon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.dtcommon.bean.CarbonCalendarInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.carbon.ui.CarbonCalendarAdapter;

import ui.divider.DividerDecoration;

import app.util2.AppUtils;

/**
 * 碳排界面 打卡日历
 */

public class CarbonCalendar extends LinearLayout implements View.OnTouchListener {

    public static final String TAG = "CarbonCalendar";

    @BindView(R2.id.tv_date)
    public TextView mTvDate;

    @BindView(R2.id.recy_calendar)
    public RecyclerView mRecyCalendar;

    /**
     * Holds the shown month. It starts at the current date, and only its year and month decide the
     * grid.
     */
    public Calendar calendar;

    public CarbonCalendarAdapter adapter;
    /**
     * The list handed to the adapter at construction. updateDays clears and refills it in place,
     * then notifies the adapter.
     */
    public ArrayList<Date> dates = new ArrayList<>();

    public OnMonthChangeListener monthListener;

    /**
     * Touch x positions, in pixels, of the last press and release on the grid. onTouch compares
     * them to detect a swipe.
     */
    public float downX;
    public float upX;

    public CarbonCalendar(Context context) {
        this(context,null);
    }

    public CarbonCalendar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public CarbonCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        inflate(context, R.layout.layout_carbon_calendar,this);
        ButterKnife.bind(this);
        calendar = Calendar.getInstance();
        mRecyCalendar.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(AppUtils.getAppContext(), 7);
        mRecyCalendar.setLayoutManager(layoutManager);
        mRecyCalendar.addItemDecoration(new DividerDecoration(AppUtils.dpToPx(1f)));
        adapter = new CarbonCalendarAdapter(dates);
        mRecyCalendar.setAdapter(adapter);
        // Fills the grid for the current month before the touch listener is attached.
        updateDays();
        mRecyCalendar.setOnTouchListener(this);
    }

    //刷新日历
    public final void updateDays() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        mTvDate.setText(format.format(calendar.getTime())); // 显示年月

        // Works on a copy, so stepping through the days below does not move the shown month.
        Calendar tempCal = (Calendar) calendar.clone();

        // Read before the day is set to 1. Both values belong to the same month, so the count is
        // unaffected.
        int daysInMonth = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        tempCal.set(Calendar.DAY_OF_MONTH, 1);
        // 计算1号是星期几
        int firstDayOfWeek = tempCal.get(Calendar.DAY_OF_WEEK); // 1~7（周日~周六）

        dates.clear();
        // 填充空白（前面的空格）
        for (int i = 0; i < firstDayOfWeek - 1; i++) {
            dates.add(null);
        }
        // 填充日期
        for (int i = 0; i < daysInMonth; i++) {
            dates.add(tempCal.getTime());
            tempCal.add(Calendar.DAY_OF_MONTH, 1);
        }

        adapter.notifyDataSetChanged();
    }

    public final void shiftMonth(int delta) {
        // Calendar.add rolls the year over, so December plus one month gives January of the next
        // year. A day past the end of the new month is clamped, so the 31st becomes the 30th.
        calendar.add(Calendar.MONTH, delta);
        if (monthListener != null) {
            // The listener runs before the grid is rebuilt. It receives the month as 1 to 12,
            // matching getMonth.
            monthListener.onMonthChanged(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        updateDays();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                // Example: a press at x 100 and a release at x 180 is a drag of 80 to the right,
                // which is over 50, so the previous month is shown. A drag of 50 or less in either
                // direction changes nothing.
                if (upX - downX > 0 && Math.abs(upX - downX) > 50) {
                    shiftMonth(-1);
                } else if ((upX - downX < 0) && Math.abs(upX - downX) > 50) {
                    shiftMonth(1);
                }
                break;
        }
        // Returning true claims every touch that reaches this listener, so the RecyclerView's own
        // onTouchEvent is skipped.
        return true;
    }

    @OnClick({R2.id.iv_left, R2.id.iv_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            shiftMonth(-1);
        } else if (id == R.id.iv_right) {
            shiftMonth(1);
        }
    }

    /**
     * Passes the sign records to the adapter and redraws. The list of day cells is not rebuilt
     * here.
     */
    public void setCarbonCarlendar(List<CarbonCalendarInfo.ItemBean.SignCalendarsBean> signCalendarsBeans){
        adapter.setSignCalendars(signCalendarsBeans);
        adapter.notifyDataSetChanged();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added to give 1 for January through 12 for December.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public void setOnCarbonCalendarClickListener(OnMonthChangeListener listener) {
        this.monthListener = listener;
    }

    public interface OnMonthChangeListener {
        void onMonthChanged(int year, int month);
    }
}
