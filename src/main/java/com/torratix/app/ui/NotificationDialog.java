/*
 * Shows a one-button notice as a routed activity built on BaseMvpActivity. The layout comes from
 * initLayout, the title comes from the route extra globaldialog_title, and the single button just
 * closes it without posting any event.
 */
package com.torratix.app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.app.R;
import com.torratix.app.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;

import app.analytics.RouteNavigator;

import app.rx.MvpPresenter;

@Route(path = "/app/notification_dialog_path")
public class NotificationDialog extends BaseMvpActivity<MvpPresenter> {


    @BindView(R2.id.tv_title)
    public TextView mTvTitle;

    @Autowired(name = "globaldialog_title")
    public String title;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public int initLayout() {
        return R.layout.global_notification_dialog;
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public MvpPresenter initPresenter() {
        // Zero animations here and in finish make the notice open and close without a transition.
        overridePendingTransition(0, 0);
        return new MvpPresenter<>();
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);

        // Injection above must run first so title holds the route extra; a null or empty title
        // becomes an empty string.
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @OnClick(R2.id.dialog_yes)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_yes) {
            finish();
        }
    }

    @Override
    public boolean navigationTransparent() {
        return true;
    }

}
