/*
 * Runs the app's launch screen: on each resume it either shows the terms agreement dialog or, once
 * agreement is stored, sets up SDKs and starts the launch flow. The flow opens a guide screen, the
 * main screen, or one of two ad screens. The choice depends on local config flags, a random
 * percentage and a start-page request that is given 2 seconds. Dialog listener callbacks drive the
 * agreement steps, and routes given a NavCallback finish this screen only once routing reports
 * arrival, passing the "extra" string along.
 */
package com.torratix.app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import agreement.AgainAgreementDialog;
import agreement.AgreementDialog;

import app.api2.ApiService;

import app.common.AdLaunchCallback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.SplashBean;
import com.torratix.dtcommon.bean.StartPageInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.commonsdk.UMConfigure;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.analytics.SplashManager;

import app.data.AppConfigManager;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.rx.BaseErrorObserver;
import app.rx.BaseView;
import app.rx.MvpPresenter;

import app.net.ApiClient;

import app.permission3.RxPermissions;

import app.util2.AppInit;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;

@Route(path = "/app/splash")
public class SplashActivity extends BaseMvpActivity<MvpPresenter<?>> implements BaseView, AdLaunchCallback, AgreementDialog.AgreementListener,
        AgainAgreementDialog.Listener {

    public static final String TAG = SplashActivity.class.getSimpleName();
    @Autowired(name = "isfrombackground")
    public boolean isFromBackground;
    /**
     * If the route did not supply it, initView falls back to the launching intent's "extra"
     * string, and every later navigation passes it on.
     */
    @Autowired(name = "extra")
    public String extra;
    /**
     * Created on first need and reused, so repeated shows and onPause dismissals act on one
     * instance.
     */
    public AgreementDialog agreementDialog;
    public AgainAgreementDialog permissionDialog;

    @Override
    public void initView() {
        // Injection fills isFromBackground and extra from the route before the fallback below
        // checks extra.
        RouteNavigator.injectTarget(this);
        if (TextUtils.isEmpty(extra)) {

            extra = getIntent().getStringExtra("extra");
            new StringBuilder().append("extra = ").append(extra);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public MvpPresenter<?> initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.trackEvent("AdvertLaunchCount");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are dismissed when leaving the foreground but not while finishing; onResume
        // shows the agreement again if it is still pending.
        if (agreementDialog != null && !isFinishing()) {
            agreementDialog.dismiss();
        }
        if (permissionDialog != null && !isFinishing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        Logger2.logDebug(TAG, "onResume");
        super.onResume();
        // The stored flag defaults to false, so a first launch shows the agreement.
        // initAfterAgreement stores true, and from then on each resume reruns initAfterAgreement
        // and the launch flow.
        boolean showAgreement = PrefsUtils.getBoolean("show_agreement", false);
        if (showAgreement) {
            initAfterAgreement();
        } else {
            showAgreementDialog();
        }
    }

    @Override
    public void onStart() {
        // Background time is recorded before super.onStart, on every start of this screen.
        SplashManager.getInstance().recordBackgroundTime();
        super.onStart();
    }

    @Override
    public void onDisagree() {
        // The agreement dialog is shown again, so the user stays on it until they agree or the
        // screen is closed.
        showAgreementDialog();
    }

    @Override
    public void onServiceClick() {
        RouteNavigator.openBasicService();
    }

    @Override
    public void onAgree() {
        // 已经获得授权
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        // The grant is submitted before initAfterAgreement so it is recorded before the SDK setup
        // there runs.
        initAfterAgreement();
    }

    @Override
    public void onAgreementDeclined() {
        finish();
    }

    @Override
    public void onAgreementAccepted() {
        // Accepting here leads to the permission prompt, not straight to the launch flow.
        showPermissionDialog();
    }

    public final void initAfterAgreement() {
        Logger2.logDebug(TAG, "checkPermissionAndInitSDK");
        // The flag is stored before SDK setup, so later resumes skip the agreement even if setup
        // or the flow fails.
        PrefsUtils.putBoolean("show_agreement", true);
        AppInit.initSdks(this);
        // Push is set up only when phone permission is already held; without it, this launch skips
        // push.
        if (RxPermissions.hasPhonePermission()) {
            AppInit.initPush(this);
        }
        startSplashFlow();
    }

    public final void startSplashFlow() {

        // The guide takes precedence over the ad switch; when it applies, no config or network
        // check runs.
        if (AppConfig.getInstance().shouldShowGuide()) {
            //启动引导页
            RouteNavigator.openGuild(AppUtils.getAppContext(), extra, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        } else {
            //是否显示广告
            boolean isShowAd = isAdEnabled();
            // With ads switched off, the main screen opens at once and the start-page request is
            // never made.
            if (!isShowAd) {
                RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), extra, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
                return;
            }
            ApiService apiService = ApiClient
                    .getInstance()
                    .createService(ApiService.class);
            // zip pairs the one tick from a zero-delay timer with the first start-page result, so
            // the bean is built as soon as the request answers, and a failed request becomes an
            // empty StartPageInfo instead of an error. If no pair arrives within 2000 ms, timeout
            // raises an error and onError opens main. The work runs on the io scheduler, results
            // arrive on the main thread, and the subscription is disposed when the activity is
            // destroyed.
            Observable.zip(Observable.timer(0, TimeUnit.MILLISECONDS), apiService.getStartPage()
                            .onErrorReturn(throwable -> new StartPageInfo()),
                    (aLong, startPageInfo) -> toSplashBean(aLong, startPageInfo))
                    .timeout(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindUntilActivityEvent(this, ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<SplashBean>() {
                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            // Timeouts and any other error reaching here fall back to the main
                            // screen.
                            RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), extra, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onNext(@NonNull SplashBean splashBean) {
                            if (splashBean.isToMain()) {

                                // From background this screen just closes, without opening main
                                // again.
                                if (isFromBackground) {

                                    finish();
                                } else {

                                    RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), extra, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            finish();
                                        }
                                    });
                                }
                            } else {
                                // The percentage roll runs once per launch, so with adPercent 30
                                // about three launches in ten reach an ad screen and the rest open
                                // main.
                                boolean isShowAd = isAdPercentHit();

                                if (!isShowAd) {

                                    RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), extra, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            finish();
                                        }
                                    });
                                    return;
                                }

                                // getItem is non-null here because toMain was false, which
                                // toSplashBean sets only when the item is present.
                                int imageType = splashBean.getStartPageInfo().getItem().getImageType();
                                AppUtils.trackEvent("AdvertLaunchShowCount");
                                // Types 5, 6 and 7 go to the new-advert screen when location is
                                // granted. Without that permission openMain is called, and this
                                // activity finishes right after.
                                if (imageType == 5 || imageType == 6 || imageType == 7) {
                                    if (RxPermissions.hasLocationPermission()) {

                                        openMainPage();
                                    } else {
                                        RouteNavigator.openMain();
                                        finish();
                                    }
                                } else {
                                    // All other image types go to the ad screen with the
                                    // start-page item.
                                    openSplashAd(splashBean);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * APP开屏广告开关。1-有广告，0-无广告
     */
    public final boolean isAdEnabled() {

        // Reads the latest isShowAD config: "1" gives true, while any other number, an empty
        // config or no entry gives false. A non-numeric config makes parseInt throw
        // NumberFormatException.
        AppConfigManager configManager = new AppConfigManager();
        AppGlobalConfigEntity configEntity = configManager.queryLatestByMainType("isShowAD");
        if (configEntity != null) {
            String config = configEntity.getConfig();
            if (!TextUtils.isEmpty(config)) {
                Integer isEnabled = Integer.parseInt(config);
                return isEnabled == 1 ? true : false;
            }
            return false;
        }
        return false;

    }

    /**
     * 概率配置项
     */
    public final boolean isAdPercentHit() {

        AppConfigManager configManager = new AppConfigManager();
        AppGlobalConfigEntity configEntity = configManager.queryLatestByMainType("adPercent");
        if (configEntity != null) {
            String config = configEntity.getConfig();
            if (!TextUtils.isEmpty(config)) {
                Integer percent = Integer.parseInt(config);
                Random random = new Random();
                // nextInt(100) yields 0 to 99, so after the modulo and +1, currPercent is 1 to
                // 100. With percent 30, the values 1 to 30 hit, which is 30 chances in 100. A
                // percent of 0 never hits, and 100 or more always does.
                int currPercent = random.nextInt(100) % 100 + 1;
                return (currPercent <= percent) ? true : false;
            }
            // An empty config here, and a missing entry below, both count as a hit, so ads show
            // unless a percentage says otherwise.
            return true;
        }
        return true;
    }


    private static SplashBean toSplashBean(Long aLong, StartPageInfo startPageInfo) throws Exception {
        //时间到才会调用该方法，查看是否广告数据是否为空，不为空则展示广告页，为空则展示主页
        SplashBean splashBean = new SplashBean();
        // The timer's tick is ignored; only whether the start page has an item decides between
        // main and an ad.
        splashBean.setToMain(startPageInfo.getItem() == null);
        splashBean.setStartPageInfo(startPageInfo);
        return splashBean;

    }

    /**
     * 开启联网协议弹框
     */
    public final void showAgreementDialog() {

        if (null == agreementDialog) {
            agreementDialog = new AgreementDialog(this);
            agreementDialog.setListener(this);
        }
        // isShowing guards against showing the same dialog twice when several resumes or a
        // disagree call arrive; nothing shows once the activity is finishing.
        if (!isFinishing() && !agreementDialog.isShowing()) {
            agreementDialog.show();
        }
    }

    public final void showPermissionDialog() {
        if (null == permissionDialog) {
            permissionDialog = new AgainAgreementDialog(this);
            permissionDialog.setListener(this);
        }
        if (!isFinishing() && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    public final void openMainPage() {
        // Used only for image types 5, 6 and 7 with location permission held; passes extra and
        // isFromBackground on to the new-advert route.
        RouteNavigator.openNewAdvert(extra, isFromBackground, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                SplashActivity.this.finish();
            }
        });

    }

    public final void openSplashAd(SplashBean splashBean) {

        // The start-page item travels with the route so the ad screen can show it; getItem is
        // non-null on this path, as noted in onNext.
        RouteNavigator.openAdvert(extra, splashBean.getStartPageInfo().getItem(), isFromBackground, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });

    }
}
