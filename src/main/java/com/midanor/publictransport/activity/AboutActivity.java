package com.midanor.publictransport.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.presenter.AboutPresenter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.view.ActivityView;

public class AboutActivity extends BaseActivity implements ActivityView {
    private ImageView backImage;
    private ImageView logoImage;
    private TextView versionText;
    private TextView copyrightText;
    private TextView emailText;
    private TextView phoneText;

    private AboutPresenter presenter;
    static {
        // Runs once at class initialization, before the constructor or any native method can be
        // invoked on an instance.
        fixHelper.fixfunc(new int[]{7962, 7963, 7964, 7965, 7966, 7967, 7968, 7969, 7970, 7971, 7972, 7973, 7974});
    }
    public AboutActivity() {
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void showProgress(int msgId);

    @Override
    public native void showError(int msgId, String msg);

    private native void showMessage(String msg);

    @Override
    public native void onClick(View view);

    @Override
    public native void initData();

    @Override
    public native void initListeners();

    @Override
    public native void initToolbar();

    @Override
    public native void loadData();

    private native void initViews();

    @Override
    public native void onSuccess();

    @NonNull
    private native String getVersionName();
}
