package com.torratix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.app.R;
import com.torratix.app.R2;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.ui.view.PersonalEntryView;
import com.google.gson.Gson;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.rx.BaseErrorObserver;

import app.permission3.RxPermissions;
import app.permission3.PermissionState;

import presenter.VersionCheckPresenter;
import presenter.VersionContract;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

/**
 * Explain:关于界面
 */
@Route(path = "/app/about")
public class AboutActivity extends BaseMvpActivity<VersionCheckPresenter> implements VersionContract.VersionView {

    public static final long DELAY_MS = 200L;
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerRight)
    public TextView mTvHeaderRight;
    @BindView(R2.id.iv_about_logo)
    public ImageView mIvAboutLogo;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.tv_version)
    public TextView mTvVersion;
    @BindView(R2.id.tv_build)
    public TextView mTvBuild;
    @BindView(R2.id.tv_copyright)
    public TextView mTvCopyRight;
    @BindView(R2.id.tv_regist)
    public TextView mTvRegister;
    @BindView(R2.id.tv_appName)
    public TextView mTvAppName;
    @BindView(R2.id.pev_about_user_agree)
    public PersonalEntryView mPevAboutUserAgree;
    @BindView(R2.id.pev_about_privacy)
    public PersonalEntryView mPevAboutPrivacy;
    /**
     * Opened by the registration row tap in onClick.
     */
    public static final String BEIAN_URL = "https://beian.miit.gov.cn/";

    public long timestamp;

    public int status = 0;

    /**
     * Used both by startActivityForResult in checkPhotoPermission and by the match in
     * onActivityResult; the two must agree or scan results are dropped.
     */
    public int requestCode = 101;

    @Override
    public int initLayout() {
        return R.layout.activity_about;
    }

    @Override
    public VersionCheckPresenter initPresenter() {
        return new VersionCheckPresenter(this);
    }

    /**
     * Presenter hook: true shows the base class loading dialog, and false dismisses it.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    /**
     * Each view here routes to onClick, which dispatches by view id. mTvHeaderTitle is left out
     * because bindPermissionFlow handles its taps.
     */
    @Override
    public void initOnClick() {
        mTvHeaderRight.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        mIvAboutLogo.setOnClickListener(this);
        mPevAboutUserAgree.setOnClickListener(this);
        mPevAboutPrivacy.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
    }

    /**
     * Needs the bound fields, since every line dereferences them. The build line formats the
     * channel code into the build string resource.
     */
    @Override
    public void initView() {
        mTvHeaderTitle.setText(getResources().getString(R.string.about));
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText(getResources().getString(R.string.checkVersion));
        mTvCopyRight.setText(AppConfig.getInstance().getCopyright());
        mTvRegister.setText(AppConfig.getInstance().getIcpText());
        mTvVersion.setText(getVersionText());
        mTvBuild.setText(String.format(getResources().getString(R.string.build), AppConfig.getInstance().getChannelCode()));
        mTvAppName.setText(AppConfig.getInstance().getAppLabel());
        mIvAboutLogo.setImageResource(AppConfig.getInstance().getLogoRes());
        bindPermissionFlow();
    }

    /**
     * Prefixes "版本 " and adds "V" unless the version name already holds a v or V. For example,
     * "2.3.1" gives "版本 V2.3.1", while "v2.3.1" gives "版本 v2.3.1".
     */
    @NonNull
    public final String getVersionText() {
        if (AppUtils.getVersionName().contains("v") || AppUtils.getVersionName().contains("V")) {
            return "版本 " + AppUtils.getVersionName();
        }
        return "版本 " + "V" + AppUtils.getVersionName();
    }

    /**
     * Turns header title taps into camera permission requests. Taps are dropped on market builds,
     * the subscription is tied to the activity lifecycle, and results are observed on the main
     * thread.
     */
    public final void bindPermissionFlow() {
        RxView.clicks(mTvHeaderTitle)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return !AppConfig.getInstance().isMarketBuild();
                    }
                })
                .map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Object o) throws Exception {
                        // The click payload carries nothing, so every tap that passes the filter
                        // becomes true.
                        return true;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(AboutActivity.this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        checkPhotoPermission();
                    }
                });
    }

    /**
     * Acts only when the code matches the requestCode field (the parameter shadows it) and the
     * result is RESULT_OK. A missing intent or extras bundle ends silently. Otherwise the "result"
     * string is logged and passed on; Bundle.getString yields null when that key is absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String scanResult = bundle.getString("result");
            Logger2.logInfo("scanResult","scanResult：" + scanResult);
            RouteNavigator.openBridgeWithCarbonToken(scanResult);
        }
    }

    @Override
    public void onClick(View v) {
        // Base class handling runs first, then ids are compared in turn; an id that matches none
        // does nothing.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_headerRight) {
            checkVersion();
        } else if (i == R.id.ifv_back) {
            finish();
        } else if (i == R.id.iv_about_logo) {

            // The logo tap calls the presenter's checkVersion directly. The header-right tap
            // instead goes through this class's checkVersion and loadVersion.
            mPresenter.checkVersion();
        } else if (i == R.id.pev_about_user_agree) {

            RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getAgreementUrl(), true);
        } else if (i == R.id.pev_about_privacy) {

            RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getPrivacyUrl(), true);
        } else if (i == R.id.tv_regist) {

            RouteNavigator.openBridgeWithPullToRefresh(BEIAN_URL, true);
        }
    }

    /**
     * Parses the permission state's message text as JSON into a PermissionStatus. It starts the
     * scanner for result only on HAVE_PERMISSION; any other status does nothing here.
     */
    public final void checkPhotoPermission() {

        RxPermissions.requestCamera()
                .map(new Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState permissionState) throws Exception {
                        return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus status) {
                        if (status == PermissionStatus.HAVE_PERMISSION) {
                            Logger2.logDebug("AboutActivity", "有相机权限");
                            Intent intent = new Intent(AboutActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, requestCode);
                        }
                    }
                });
    }

    /**
     * 检查版本
     */
    public final void checkVersion() {

        // Passes the installed version name to the presenter; the answer comes back through
        // showVersion.
        mPresenter.loadVersion(AppUtils.getVersionName());
    }

    /**
     * VersionView callback from the presenter, which was built with this activity; it hands the
     * VersionInfo straight to the update route.
     */
    @Override
    public void showVersion(VersionInfo version) {

        RouteNavigator.openAppUpdate(version);
    }
}
