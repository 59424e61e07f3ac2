/*
 * Shows a splash advert from the routed StartPageInfo item, counts its showTime down on the skip
 * label, then moves on to the main screen. initView injects the routed fields first;
 * loadAdvertData then reads them, loads the image and starts the countdown. Three paths reach
 * navigateToMain: the skip tap, countdown completion while no flag is set, and the return from the
 * advert page opened by a tap. When the page came from background, navigateToMain only finishes
 * it; otherwise it opens main and finishes on arrival.
 */
package com.torratix.app.ui;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.AdLaunchCallback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.app.R2;
import com.torratix.app.ui.view.SplashBottomView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.StartPageInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.analytics.RouteNavigator;
import app.analytics.SplashManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import presenter.AdvertPresenter;
import presenter.StartPageContract;

import app.util2.AppUtils;
import app.util2.ImageLoader;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

/**
 * 广告页
 */

@Route(path = "/app/advert_path")
public class AdvertActivity extends BaseMvpActivity<AdvertPresenter> implements StartPageContract.StartPageView, AdLaunchCallback {

    @BindView(R2.id.iv_advert)
    public ImageView mIvAdvert;
    @BindView(R2.id.tv_skip)
    public TextView mTvSkip;
    @BindView(R2.id.iv_tip)
    public SplashBottomView mIvTip;
    @BindView(R2.id.rl_root)
    public RelativeLayout mRlRoot;
    @BindView(R2.id.ad_info)
    public TextView mAdInfo;

    /**
     * Number of countdown seconds, copied from the advert item; a negative value is treated as
     * zero by startCountdown.
     */
    public int showTime;

    public String targetUrl;

    /**
     * Filled by RouteNavigator.injectTarget in initView. When it is null, loadAdvertData returns
     * early, so no countdown starts.
     */
    @Autowired(name = "AdvertInfo")
    public StartPageInfo.ItemBean advertInfo;

    @Autowired(name = "isfrombackground")
    public boolean fromBackground;

    /**
     * Set once the advert target page has opened. It stops countdown completion from navigating
     * too, because onActivityResult does that on return.
     */
    public boolean clickHandled = false;

    public boolean resumeReady = false;

    public boolean wasPaused = false;

    public boolean hasAutoSkip = false;

    /**
     * Must match the code checked in onActivityResult, which sends any result for it to the main
     * screen whatever the result code.
     */
    public int requestCode = 10;

    /**
     * Copied from the advert item: types 1 and 2 load the image, and types 3 and 4 make advert
     * taps do nothing.
     */
    public int imageType;

    public boolean isAdvertising;

    public android.graphics.Point screenSize = new Point();


    /**
     * Selects the onResume branch; at its initial value of 4, either wasPaused or resumeReady
     * leads to main.
     */
    public int launchType = 4;

    public boolean pageVisible = true;

    public boolean destroyed = false;

    @Override
    public int initLayout() {

        return R.layout.activity_advert;
    }

    @Override
    public AdvertPresenter initPresenter() {

        return new AdvertPresenter(this);
    }

    @Override
    public void initOnClick() {

    }

    /**
     * Injection must come before loadAdvertData, which reads advertInfo. Overriding the pending
     * transition with 0, 0 removes the entry animation.
     */
    @Override
    public void initView() {
        mAdInfo.setVisibility(View.GONE);
        RouteNavigator.injectTarget(this);
        loadAdvertData();
        overridePendingTransition(0, 0);

        mPresenter.loadAdvert();
        destroyed = false;
    }

    /**
     * 初始化显示广告信息
     */
    public final void loadAdvertData() {
        if (advertInfo == null) {
            return;
        }
        imageType = advertInfo.getImageType();
        String imageUrl = "";
        if (!TextUtils.isEmpty(advertInfo.getImage())) {
            imageUrl = advertInfo.getImage();
        }
        String channelCode = "";
        if (!TextUtils.isEmpty(advertInfo.getChannelCode())) {
            channelCode = advertInfo.getChannelCode();
        }
        showTime = advertInfo.getShowTime();
        isAdvertising = advertInfo.isAdvertising();

        targetUrl = advertInfo.getUrl();
        // Types 1 and 2 load the image, bypassing the cache. Other types still start the countdown
        // but leave the image view as laid out.
        if (imageType == 1 || imageType == 2) {
            ImageLoader.loadImageSkipCache(this, mIvAdvert, imageUrl, true);
        }
        startCountdown();
    }

    /**
     * 跳转到主界面（统一处理）
     */
    public final void navigateToMain() {
        // When the page comes back from background, closing it is enough and main is not opened
        // again.
        if (fromBackground) {
            finish();
            return;
        }
        // Forwards the caller's "extra" intent string to the main screen; this page finishes only
        // after the route arrives.
        RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), getIntent().getStringExtra("extra"),
                new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    /**
     * 点击广告
     */
    public final void onAdvertClick() {
        // Types 3 and 4 ignore taps without tracking. An empty target URL still records the click
        // event but opens nothing.
        if (imageType == 3 || imageType == 4) {
            return;
        }

        AppUtils.trackEvent("AdvertSplashAdClick");

        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }

        RouteNavigator.openBridgeForResultWithCallback(this, requestCode, targetUrl, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                clickHandled = true;
            }
        });
    }

    /**
     * 点击跳过
     */
    public final void onSkipClick() {
        AppUtils.trackEvent("AdLaunchSkip");
        navigateToMain();
    }

    /**
     * Emits at 0, 1, 2 … seconds, takes showTime ticks and maps each to seconds left. For example,
     * showTime 3 shows 3, 2, 1 and completes right after the third tick, at about two seconds;
     * showTime 0 or less completes at once.
     */
    public final void startCountdown() {
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(showTime >= 0 ? showTime : 0)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long elapsedSeconds) throws Exception {
                        return showTime - elapsedSeconds;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(AdvertActivity.this, ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long secondsLeft) {
                        Logger2.logDebug("AdvertActivity", "aLong=" + secondsLeft);
                        // Label is "跳过", then "广告 " for advertising items or a single space, then
                        // the count, e.g. "跳过广告 3".
                        String countDownText = "跳过" + (isAdvertising ? "广告 " : " ") + secondsLeft;
                        mTvSkip.setText(countDownText);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion records the normal pass and navigates only when none of the
                        // four flags is set.
                        if (clickHandled) {
                            return;
                        }

                        if (resumeReady) {
                            return;
                        }

                        if (hasAutoSkip) {
                            return;
                        }

                        if (wasPaused) {
                            return;
                        }

                        AppUtils.trackEvent("AdLaunchPassNormal");
                        navigateToMain();
                    }
                });


    }

    /**
     * launchType 3 and the default branch navigate only when resumeReady is set; type 4 also
     * navigates once wasPaused is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (launchType) {
            case 3:
                if (resumeReady) {
                    navigateToMain();
                }
                break;
            case 4:
                if (wasPaused || resumeReady) {
                    navigateToMain();
                }
                break;
            default:
                if (resumeReady) {
                    navigateToMain();
                }
                break;
        }
    }

    /**
     * Records the background time before the base onStart runs.
     */
    @Override
    public void onStart() {
        SplashManager.getInstance().recordBackgroundTime();
        super.onStart();
    }

    @Override
    public void statusBarColor(boolean isDark) {

    }

    /**
     * Presenter callback; it only stores the value in pageVisible and changes no view.
     */
    @Override
    public void showAdvertSkip(boolean isSkip) {
        pageVisible = isSkip;
    }

    /**
     * Overridden so every exit, including those from navigateToMain, skips the closing animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Any result for the advert request code, cancellation included, moves on to main.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            navigateToMain();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * The root layout and the skip label both route here; a tap on the root counts as a tap on the
     * advert.
     */
    @OnClick({R2.id.rl_root, R2.id.tv_skip})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.rl_root) {
            onAdvertClick();
        } else if (i == R.id.tv_skip) {
            onSkipClick();
        }
    }

}
