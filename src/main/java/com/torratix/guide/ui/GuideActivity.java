/*
 * Shows the guide pages and, when the guide's button is tapped, opens the main screen and closes
 * itself. initView registers the listener and then fills the pager from AppConfig. Flavors
 * containing "hzBus" get image pages with tip images, and every other flavor gets plain image
 * pages. The launching intent's "extra" string is handed on to the main screen.
 */
package com.torratix.guide.ui;

import android.text.TextUtils;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.guide.R;
import com.torratix.guide.ui.view.GuideView;

import app.common.AdLaunchCallback;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;
import app.analytics.SplashManager;

import app.util2.AppUtils;

@Route(path = "/guild/guild")
public class GuideActivity extends BaseMvpActivity implements AdLaunchCallback {

    @BindView(2910)
    public GuideView guideView;


    @Override
    public int initLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public MvpPresenter initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void initView() {
        // GuideView calls this from its button handler, after it has marked the guide as shown.
        guideView.setiGuideViewListener(() -> navigateAfterGuide());
        String flavor = AppConfig.getInstance().getFlavor();
        // A null or empty flavor falls through to the plain image pages, the same as any flavor
        // without "hzBus".
        if (!TextUtils.isEmpty(flavor)) {
            if (flavor.contains("hzBus")) {
                guideView.setHzBusData(AppConfig.getInstance().getGuideImages(), AppConfig.getInstance().getGuideTipImages());
            } else {
                guideView.setData(AppConfig.getInstance().getGuideImages());
            }
        } else {
            guideView.setData(AppConfig.getInstance().getGuideImages());
        }
    }


    @Override
    public void onStart() {
        SplashManager.getInstance().recordBackgroundTime();
        super.onStart();
    }

    private void navigateAfterGuide() {
        // The activity finishes only in onArrival, so if the route never arrives the guide stays
        // on screen.
        RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), getIntent().getStringExtra("extra"), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }
}
