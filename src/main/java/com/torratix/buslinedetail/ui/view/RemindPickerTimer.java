/*
 * Sets up a reminder for one stop with three wheels: stops ahead, repeat rate, and a time of day
 * in five-minute steps. setStopData must run first. It fills the stop-count wheel, wires the rate
 * wheel, builds the time list and scrolls it to the next five-minute slot after now. Picking a
 * rate only shows or hides the time wheel. Close or OK posts a ListState on the default EventBus.
 * When accessibility is on at construction, wheel clicks move focus from the notice wheel to the
 * rate wheel, then the time wheel, then OK.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;
import com.torratix.buslinedetail.ui.view.remind.WheelRecyclerView;
import com.torratix.dtcommon.bean.SimpleStopBean;

import app.bean.ListState;

import org.greenrobot.eventbus.EventBus;

import listener.OnRemindClickListener;
import listener.OnWheelSelectListener;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 提醒的时间选择器，包含提醒频率和每天提醒时间
 */
public class RemindPickerTimer extends NestedScrollView {


    @BindView(R2.id.nsv)
    public NestedScrollView mNSV;
    @BindView(R2.id.recy_notice)
    public WheelRecyclerView mRecyNotice;
    @BindView(R2.id.recy_rate)
    public WheelRecyclerView mRecyRate;
    @BindView(R2.id.recy_time)
    public WheelRecyclerView mRecyTime;
    @BindView(R2.id.iv_cancel)
    public TextView mIvCancel;
    @BindView(R2.id.tv_ok)
    public TextView mTvOk;
    @BindView(R2.id.tv_title)
    public TextView mTvTitle;
    @BindView(R2.id.tv_station)
    public TextView mTvStation;
    @BindView(R2.id.tv_station_des)
    public TextView mTvStationDes;

    public ArrayList<String> noticeItems = new ArrayList<>();   //提醒的站数
    public ArrayList<String> rateItems = new ArrayList<>();   //提醒的频率
    /**
     * Holds 288 "HH:mm" labels from 00:00 to 23:55, filled only by setTimeOptions with isScroll
     * false.
     */
    public ArrayList<String> timeItems = new ArrayList<>();   //提醒的具体时间
    /**
     * setStopData stores the caller's own list here, not a copy; only its first element is ever
     * read.
     */
    public ArrayList<SimpleStopBean> stops = new ArrayList<>();   //站点名字
    /**
     * Index in timeItems of the rounded-up current time. Wherever the time wheel reports index 0,
     * this value is used instead, so picking the first entry yields this time.
     */
    public int currentTimeIndex;  //当前时间Index
    public static final int TYPE_GET_ON = 1;    //上车提醒
    public static final int TYPE_GET_OFF = 2;    //下车提醒
    public
    @RemindPicker.TypeDef
    int type = TYPE_GET_ON;

    @IntDef({TYPE_GET_ON, TYPE_GET_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {
    }

    /**
     * Stores the mode only; unlike RemindPicker, the title text is not changed. Any other value is
     * ignored.
     */
    public void setType(@RemindPicker.TypeDef int type) {
        switch (type) {
            case TYPE_GET_ON:
                this.type = TYPE_GET_ON;
                break;
            case TYPE_GET_OFF:
                this.type = TYPE_GET_OFF;
                break;
        }
    }

    public RemindPickerTimer(Context context) {
        super(context);
        initView();
    }

    public RemindPickerTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindPickerTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        ButterKnife.bind(this, LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.layout_remind_picker_time, this));
        // Only logs; OK reads the notice wheel's selected index directly.
        mRecyNotice.setSelectListener(new OnWheelSelectListener() {
            @Override
            public void onSelect(int selectIndex, String item) {
                Logger2.logDebug("RemindPicker", "selectIndex-->" + selectIndex);
            }
        });
        if (AppUtils.isAccessibilityEnabled()) {
            mRecyNotice.setRemindClickListener(new OnRemindClickListener() {
                @Override
                public void onRemindClick(int position) {
                    if (position == -1) {
                        return;
                    }
                    if (position < mRecyNotice.getSelectIndex()) {
                        mRecyNotice.smoothScrollToPosition(position);
                    } else {
                        mRecyNotice.setSelectLocation(position);
                    }
                    // Focus moves to the rate item view two positions past the rate wheel's
                    // selected index.
                    AccessibilityUtils.setFocusable(mRecyRate.getItemViewAt(mRecyRate.getSelectIndex() + 2), true);
                    AccessibilityUtils.focus(mRecyRate.getItemViewAt(mRecyRate.getSelectIndex() + 2));
                }
            });
            mRecyRate.setRemindClickListener(new OnRemindClickListener() {
                @Override
                public void onRemindClick(int position) {
                    if (position == -1) {
                        return;
                    }
                    if (position < mRecyRate.getSelectIndex()) {
                        mRecyRate.smoothScrollToPosition(position);
                    } else {
                        mRecyRate.setSelectLocation(position);
                    }
                    // Rate 0 hides the time wheel, so focus goes to OK. Any other rate focuses the
                    // time item two past the effective time index, where an index of 0 is replaced
                    // by currentTimeIndex.
                    if (position > 0) {
                        if (mRecyTime.getSelectIndex() == 0) {
                            AccessibilityUtils.setFocusable(mRecyTime.getItemViewAt(currentTimeIndex + 2), true);
                            AccessibilityUtils.focus(mRecyTime.getItemViewAt(currentTimeIndex + 2));
                        } else {
                            AccessibilityUtils.setFocusable(mRecyTime.getItemViewAt(mRecyTime.getSelectIndex() + 2), true);
                            AccessibilityUtils.focus(mRecyTime.getItemViewAt(mRecyTime.getSelectIndex() + 2));
                        }
                    } else {
                        AccessibilityUtils.focus(mTvOk);
                    }
                }
            });
            mRecyTime.setRemindClickListener(new OnRemindClickListener() {
                @Override
                public void onRemindClick(int position) {
                    if (position == -1) {
                        return;
                    }
                    // Index 0 is replaced by currentTimeIndex before comparing, the same way OK
                    // reads the time wheel.
                    int preParentPos = mRecyTime.getSelectIndex() == 0 ? currentTimeIndex : mRecyTime.getSelectIndex();
                    if (position < preParentPos) {
                        mRecyTime.smoothScrollToPosition(position);
                    } else {
                        mRecyTime.setSelectLocation(position);
                    }
                    AccessibilityUtils.focus(mTvOk);
                }
            });
        }
    }

    /**
     * Index 0 is one-time, 1 is daily and 2 is weekdays. The listener passes isScroll true, so a
     * rate change only toggles the time wheel's visibility and never rebuilds or rescrolls the
     * time list.
     */
    public final void setRateOptions(int stopCount) {
        rateItems.clear();
        rateItems.add("只响一次");
        rateItems.add("每天");
        rateItems.add("周一到周五");
        mRecyRate.setData(rateItems);
        mRecyRate.setSelectListener(new OnWheelSelectListener() {
            @Override
            public void onSelect(int selectIndex, String item) {
                Logger2.logDebug("RemindPicker", "selectIndex-->" + selectIndex);
                setTimeOptions(selectIndex, true);
            }
        });
    }

    public final void setTimeOptions(int selectIndex, boolean isScroll) {
        if (selectIndex == 0) {
            // INVISIBLE rather than GONE keeps the wheel's space in the layout.
            mRecyTime.setVisibility(View.INVISIBLE);
        } else {
            mRecyTime.setVisibility(View.VISIBLE);
        }
        // Returning here keeps timeItems and currentTimeIndex as the last call with isScroll false
        // built them.
        if (isScroll) {
            return;
        }
        timeItems.clear();
        //一天中每隔5分钟的时间点
        for (int i = 0; i < 24; i++) {
            // 24 hours times 12 five-minute steps gives 288 zero-padded labels.
            for (int j = 0; j < 60; j += 5) {
                String hour = i < 10 ? "0" + i : "" + i;
                String minute = j < 10 ? "0" + j : "" + j;
                timeItems.add(hour + ":" + minute);
            }
        }
        mRecyTime.setData(timeItems);
        Date date = new Date(System.currentTimeMillis()); //获取系统当前日期
        int hour = date.getHours(); //获取当前小时
        int minute = date.getMinutes(); //获取当前分钟
        String m = "";
        // Rounds up to the next slot strictly after the current minute. For example, 9:03 gives
        // "05", 9:05 gives "10" and 9:20 gives "25".
        if (minute % 10 >= 0 && minute % 10 < 5) {
            m = minute / 10 + "5";
        } else {
            m = (minute / 10 + 1) + "0";
        }
        // Minutes 55 to 59 produce "60", which wraps to "00" while the hour is advanced below.
        if (m.equals("60")) {
            m = "00";
        }
        String h = "";
        // The hour moves forward only from minute 55 on. For example, 23:57 becomes "00:00", which
        // is index 0.
        if (minute < 55) {
            h = hour >= 10 ? "" + hour : "0" + hour;
        } else {
            hour = hour + 1;
            //23:55 之后进位到 00 点
            if (hour == 24) {
                hour = 0;
            }
            h = hour >= 10 ? "" + hour : "0" + hour;
        }
        // Every label built above is in timeItems, so indexOf finds it. For example, 14:08 gives
        // "14:10" at index 14*12+2 = 170.
        currentTimeIndex = timeItems.indexOf(h + ":" + m);
        mRecyTime.scrollToPosition(currentTimeIndex);
    }

    /**
     * stop must be a non-empty ArrayList, because it is cast below and its first element is read.
     * Notice labels run from "即将到站" up to min(stopCount, 5) stops ahead.
     */
    public void setStopData(int stopCount, List<SimpleStopBean> stop) {
        noticeItems.clear();
        int maxCount = (stopCount > 5) ? 5 : stopCount;
        for (int i = 0; i <= maxCount; i++) {
            String item = "提前 " + i + " 站";
            if (i == 0) {
                item = "即将到站";
            }
            noticeItems.add(item);
        }
        mRecyNotice.setData(noticeItems);
        stops = (ArrayList<SimpleStopBean>) stop;
        setRateOptions(stopCount);
        // The rate wheel starts at index 0, so the time wheel starts hidden. Passing false makes
        // this call build the time list and set currentTimeIndex.
        setTimeOptions(0, false);
        mTvStation.setText(stop.get(0).getStopName());
        if (AppUtils.isAccessibilityEnabled()) {
            AccessibilityUtils.focus(mTvTitle);
            AccessibilityUtils.setContentDescription(mTvStationDes, "当前站点：" + stop.get(0).getStopName());
            AccessibilityUtils.setFocusable(mTvStation, false);
            AccessibilityUtils.setFocusable(mIvCancel, true);
            AccessibilityUtils.setContentDescription(mIvCancel, "按钮，关闭弹窗");
            AccessibilityUtils.setContentDescription(mTvOk, "按钮，确定");
        }
    }

    /**
     * Close posts a ListState with loading false only. OK sends type as the limit and the notice
     * index. It sends the first stop's id as the token. The count comes from the rate index: 0 and
     * 1 pass through and 2 becomes 3. The chosen time plus ":00", e.g. "08:35:00", is sent as the
     * header.
     */
    @OnClick({R2.id.iv_cancel, R2.id.tv_ok})
    public void onViewClicked(View view) {
        ListState listState = new ListState();
        int id = view.getId();
        if (id == R.id.iv_cancel) {
            listState.setLoading(false);
        } else if (id == R.id.tv_ok) {
            Logger2.logInfo("当前选中时间=", timeItems.get((mRecyTime.getSelectIndex() == 0) ? currentTimeIndex : mRecyTime.getSelectIndex()) + ":00");
            AppUtils.trackEvent("RouteDetailStationGetOnRemindConfirm");
            listState.setLoading(true);
            listState.setLimit(type);
            listState.setIndex(mRecyNotice.getSelectIndex());
            listState.setToken(stops.get(0).getStopId());
            listState.setCount(mRecyRate.getSelectIndex() == 2 ? 3 : mRecyRate.getSelectIndex());
            listState.setHeader(timeItems.get((mRecyTime.getSelectIndex() == 0) ? currentTimeIndex : mRecyTime.getSelectIndex()) + ":00");
        }
        EventBus.getDefault().post(listState);
    }
}
