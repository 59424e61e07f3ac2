/*
 * Shows a month calendar screen that loads sign-in calendar data for the current month at start,
 * and loads again whenever the calendar reports a month change. The presenter built in
 * initPresenter fetches the data and calls back showCalendar, which passes the list to the
 * CarbonCalendar view. The header back icon closes the screen and the right icon opens the carbon
 * detail route.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.carbon.ui.view.CarbonCalendar;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CarbonCalendarInfo;
import com.torratix.ui.iconfont.IconFontView;

import java.util.Calendar;
import java.util.List;

import app.advert.CalendarContract;
import app.advert.CalendarPresenter;
import app.analytics.RouteNavigator;

/**
 * 碳日历
 */
@Route(path = "/carbon/carboncalendar")
public class CarbonCalendarActivity extends BaseMvpActivity<CalendarPresenter>
        implements CalendarContract.View2, CarbonCalendar.OnMonthChangeListener {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.iv_right)
    public ImageView mIvRight;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.carbonCalendar)
    public CarbonCalendar mCarbonCalendar;

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_calendar;
    }

    @Override
    public CalendarPresenter initPresenter() {
        return new CalendarPresenter(this);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        // Gives this activity to the calendar as its listener; onMonthChanged below is the
        // callback the activity implements for it.
        mCarbonCalendar.setOnCarbonCalendarClickListener(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.sign_calendar);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.order_bus_help);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the +1 sends 1–12; in March get(MONTH) is 2 and the
        // request is for month 3.
        mPresenter.loadCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, so any handling in the base activity still happens before the
        // id dispatch.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.iv_right) {
            RouteNavigator.openCarbonDetail();
        }
    }

    @Override
    public void showCalendar(CarbonCalendarInfo carbonCalendarInfo) {
        // Each null level returns without touching the calendar, so whatever it showed before
        // stays on screen.
        if (carbonCalendarInfo == null) return;
        CarbonCalendarInfo.ItemBean item = carbonCalendarInfo.getItem();
        if (item == null) return;
        List<CarbonCalendarInfo.ItemBean.SignCalendarsBean> signCalendars = item
                .getSignCalendars();
        if (signCalendars == null) return;
        mCarbonCalendar.setCarbonCarlendar(signCalendars);
    }

    /**
     * Year and month go to loadCalendar unchanged, so the calendar must report months in the same
     * 1–12 form that initView sends.
     */
    @Override
    public void onMonthChanged(int year, int month) {
        //月份变化
        mPresenter.loadCalendar(year, month);
    }
}
