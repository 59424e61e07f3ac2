/*
 * Shows an arrival reminder with how many stops ahead it fires. Tapping its close text posts a
 * RemindCloseEvent on the default EventBus; the view does not hide itself. Every constructor
 * inflates and binds the layout.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.R2;

import bean.RemindCloseEvent;

import org.greenrobot.eventbus.EventBus;

import app.util2.AppUtils;

/**
 * 到站提醒的弹窗
 */
public class RemindPopupView extends RelativeLayout {

    @BindView(R2.id.tv_pre_station)
    public TextView mTvPreStation;
    @BindView(R2.id.tv_close_remind)
    public TextView mTvCloseRemind;

    public RemindPopupView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        ButterKnife.bind(this, LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.layout_remind_popup_view, this));
    }

    /**
     * 0 shows "即将到站提醒"; any other number, e.g. 2, shows "提前2站提醒".
     */
    public void setTvPreStation(int num) {
        String numTxt = "提前" + num + "站提醒";
        if (num == 0) {
            numTxt = "即将到站提醒";
        }
        mTvPreStation.setText(numTxt);
    }

    public RemindPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @OnClick(R2.id.tv_close_remind)
    public void onViewClicked() {
        EventBus.getDefault().post(new RemindCloseEvent());
    }
}
