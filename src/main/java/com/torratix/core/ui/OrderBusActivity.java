/*
 * Shows a screen routed at /core/orderbus with a header title, a back icon that finishes the
 * activity and a button that calls NavigationManager.openOrderBus(false). It holds no data of its
 * own and uses a plain BasePresenter.
 */
package com.torratix.core.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.NavigationManager;

@Route(path = "/core/orderbus")
public class OrderBusActivity extends BaseMvpActivity<BasePresenter> {

    /**
     * id为 iv_back 的控件：关闭或者返回
     */
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    /**
     * id为 tv_headerTitle 的控件：标题
     */
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    /**
     * id为 btn_start_order_bus 的控件：开启预约公交
     */
    @BindView(R2.id.btn_start_order_bus)
    Button mBtnStartOrderBus;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_bus;
    }

    @Override
    public void initView() {
        // The header text comes from the sing_up string resource.
        mTvHeaderTitle.setText(getString(R.string.sing_up));
    }

    @Override
    public void initOnClick() {
        mIvBack.setOnClickListener(this);
        mBtnStartOrderBus.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first, then this dispatches by view id; ids other than
        // the two handled ones do nothing here.
        super.onClick(view);
        final int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.btn_start_order_bus) {
            startOrderBus();
        }
    }

    /**
     * 开启预约公交
     */
    private void startOrderBus() {
        NavigationManager.openOrderBus(false);
    }

}
