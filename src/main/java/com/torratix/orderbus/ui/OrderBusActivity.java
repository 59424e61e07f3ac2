/*
 * Entry screen for the order-bus flow, reachable through the ARouter path "/orderbus/orderbus". It
 * supplies its layout, header title and a plain MvpPresenter to BaseMvpActivity's hooks, and
 * routes clicks on the back icon and the start button through its own onClick. The start button
 * hands off to RouteNavigator's order-bus detail screen.
 */
package com.torratix.orderbus.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.orderbus.R;
import com.torratix.orderbus.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import app.analytics.RouteNavigator;

@Route(path = "/orderbus/orderbus")
public class OrderBusActivity extends BaseMvpActivity<MvpPresenter> {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.dstv_start_order_bus)
    public DtShapeTextView mDstvStartOrderBus;

    @Override
    public int initLayout() {
        return R.layout.activity_order_bus;
    }

    @Override
    public void initOnClick() {
        // The activity is the click listener for both views, so onClick dispatches on the view id.
        mIfvBack.setOnClickListener(this);
        mDstvStartOrderBus.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(getString(R.string.sing_up));
    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click before the id checks here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.dstv_start_order_bus) {
            startOrderBus();
        }
    }

    public final void startOrderBus() {
        RouteNavigator.openOrderBusDetail(false);
    }
}
