/*
 * Shows a BusView in basic mode and keeps it refreshed: initView finds the views, then a posted
 * startBusRefresh prepares the bus view once and starts refreshRunnable, which prepares it again
 * and reschedules itself on the shared handler at the interval from AppUtils. The exit text view
 * finishes the activity, and onDestroy removes the pending runnable to end the loop.
 */
package com.torratix.ride_ui.ui.basic;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.ui.view.bus.BusView;

import app.util2.AppUtils;

@Route(path = "/basic/service")
public class BasicServiceActivity extends BaseMvpActivity<BasicServiceContract.BasicPresenter> implements BasicServiceContract.BasicView {

    public Handler handler = new Handler();
    public TextView exitButton;
    public BusView busView;
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (busView != null) {
                busView.onPrepare();
            }
            // The interval is read on each tick, so a changed value takes effect on the next
            // reschedule.
            handler.postDelayed(this, AppUtils.getRefreshIntervalMillis());
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_basic_service;
    }

    @Override
    public void initOnClick() {
        if (exitButton != null) {
            exitButton.setOnClickListener(this::onExitClick);
        }
    }

    @Override
    public void initView() {

        exitButton = findViewById(R.id.txt_exit);
        busView = findViewById(R.id.bus_view);

        busView.setBasicMode(true);
        // Posting defers the first refresh until the view's queued message runs, after initView
        // has returned.
        busView.post(this::startBusRefresh);
    }

    private void onExitClick(View view) {
        finish();
    }

    private void startBusRefresh() {
        busView.onPrepare();
        handler.postDelayed(refreshRunnable, AppUtils.getRefreshIntervalMillis());
    }

    @Override
    public BasicServiceContract.BasicPresenter initPresenter() {
        return new BasicServiceContract.BasicPresenter() {
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        // Callbacks are removed before the field is nulled, because the pending runnable would
        // otherwise still fire.
        handler = null;
    }
}
