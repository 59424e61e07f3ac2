/*
 * Shows a static exchange screen that only sets its header title and closes when the back icon is
 * tapped. It uses a plain MvpPresenter, so nothing is loaded.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.ui.iconfont.IconFontView;

/**
 * 碳积分兑换
 */
@Route(path = "/carbon/carbonexchange")
public class CarbonExchangeActivity extends BaseMvpActivity<MvpPresenter> {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView     mTvHeaderTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_exchange;
    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter();
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(R.string.carbon_exchange);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first. Only the back icon id is acted on here; other clicks fall
        // through.
        super.onClick(view);
        if (view.getId() == R.id.ifv_back) {
            finish();
        }

    }
}
