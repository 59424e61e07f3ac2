/*
 * Hosts the main tabbed screen: a pager of tab fragments that cannot be swiped, driven by a bottom
 * tab indicator, plus a central pay button, a pay-tip bubble and a home advertisement overlay. The
 * presenter loads version, icon, city and home data and calls back into the HomeView methods here,
 * which update the indicator, the bubble and the ad. currentTab holds the indicator index (0 ride,
 * 1 transfer, 3 carbon, 4 me), and these map to pager pages 0 to 3; postTabEvent broadcasts over
 * EventBus whether the ride tab is in front. Back presses first close a visible ad, and exit only
 * on a second press within two seconds.
 */
package com.torratix.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.MainIcon;
import com.torratix.dtcommon.bean.RemDisplayInfo;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.ui.PushMsgFilterActivity;
import com.torratix.dtcommon.ui.view.PayTipView;
import com.torratix.main.ui.AdvertisementView;
import com.torratix.main.ui.NoScrollViewPager;
import com.torratix.mine.ui.MoreFragment;
import com.torratix.ui.point.DtPointView;
import com.torratix.ui.tab.DtTabIndicator;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;

import app.bean.AppIconHolder;
import app.bean.EnabledFlag;
import bean.MainEvent;
import app.bean.RedPointChangedEvent;
import app.bean.UserProfile;

import app.analytics.AppConfig;
import app.analytics.DisposableManager;
import app.analytics.RedPointManager;
import app.analytics.RemDisplayHolder;
import app.analytics.RouteNavigator;

import app.data.LocationHelper;

import app.home.MainFragmentPagerAdapter;

import listener.OnTabChangeListener;

import app.home2.HomeContract;
import app.home2.HomePresenterImpl;

import app.rx.BaseErrorObserver;

import app.tabs.TabFragments;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

@Route(path = "/main/main")
public class MainActivity extends BaseMvpActivity<HomePresenterImpl> implements HomeContract.HomeView {

    /**
     * Key under which the support FragmentManager stores fragment state in the saved Bundle;
     * removing it in onCreate and onSaveInstanceState keeps old fragments from being restored, so
     * initView always builds fresh tab fragments.
     */
    public static final String FRAGMENTS_TAG = "android:support:fragments";
    /**
     * Indicator index of the tab to select. restoreTabFromIntent copies it into currentTab; while
     * it is still the field default of 0, the ride tab is selected.
     */
    @Autowired(name = "main_index")
    public int mainIndex;
    @Autowired(name = "extra")
    public String pushExtra; //个推点击推送时, 携带的额外参数
    @BindView(R2.id.alpha_indicator)
    public DtTabIndicator mAlphaIndicator;
    @BindView(R2.id.iv_pay)
    public ImageView mPayImg;
    @BindView(R2.id.bottom)
    public ConstraintLayout bottom;
    @BindView(R2.id.vp_container)
    public NoScrollViewPager mViewPager;
    @BindView(R2.id.rl_main)
    public RelativeLayout mRootview;
    @BindView(R2.id.ppt)
    public PayTipView mPayTipView;
    @BindView(R2.id.dpv_bg)
    public DtPointView mPayViewBg;

    @BindView(R2.id.tv_java)
    public TextView tvJava;
    @BindView(R2.id.tv_native)
    public TextView tvNative;

    public MainFragmentPagerAdapter pagerAdapter;
    public TabFragments fragmentFactory;

    public boolean exitPending = false; //退出状态标记, 两秒内再次返回则退出

    public int currentTab = 0;
    public boolean firstStart = true; //Activity生命周期中, onStart()应该忽略第一次调用对于Fragment生命周期的影响
    public boolean pendingPayRefresh = false;

    public AdvertisementView advertisementView; //首页广告

    //只在第一次收到事件时调用
    public boolean needsPushRefresh = true;

    /**
     * Throttled clicks on this view start payment at its on-screen centre (see bindPayClick);
     * onDestroy sets the field to null.
     */
    @BindView(4999)
    public View mPayView; //乘车码

    /**
     * updatePayTip sets this once it has shown a tip that differs from the dismissed one;
     * selectRideTab reads it when deciding whether to show the bubble again.
     */
    public boolean payTipPending = false; //乘车码气泡是否待显示

    /**
     * Tip last loaded by updatePayTip; closing the bubble saves it as "bus_equity2", which marks
     * it as dismissed.
     */
    public String payTipText = ""; //乘车气泡内容

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    // 修改为透明的状态栏
    public static void makeStatusBarTransparent(@NonNull Activity activity) {
        // The translucent flag is cleared and system bar background drawing is enabled because
        // setStatusBarColor only takes effect under those window flags.
        Window window = activity.getWindow();
        // 清除透明状态栏 Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置状态栏透明色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The fragment state key is removed before super.onCreate, because that is where
     * FragmentActivity restores fragments from the bundle; removing it afterwards would be too
     * late.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //不恢复已保存的Fragment状态
        if (savedInstanceState != null && isFragmentRestoreDisabled()) {
            savedInstanceState.remove(FRAGMENTS_TAG);
        }

        super.onCreate(savedInstanceState);
        //沉浸状态栏
        makeStatusBarTransparent(this);
    }

    /**
     * Gate used by both onCreate and onSaveInstanceState; returning true means fragment state is
     * always dropped from the bundle.
     */
    public boolean isFragmentRestoreDisabled() {
        return true;
    }

    /**
     * The EventBus registration made here is matched by the unregister call in onDestroy.
     */
    @Override
    public void initView() {

        if (AppUtils.isTalkBackEnabled()) {
            mPayView.setVisibility(View.GONE);
            findViewById(R.id.dpv_bg).setVisibility(View.GONE);

            findViewById(R.id.rb_more).setVisibility(View.GONE);
            findViewById(R.id.icon_center).setVisibility(View.GONE);
            findViewById(R.id.rb_carbon).setVisibility(View.GONE);
            findViewById(R.id.rb_pay).setVisibility(View.GONE);
            findViewById(R.id.tv_take_bus).setVisibility(View.GONE);
        }
        EventBus.getDefault().register(this);
        fragmentFactory = new TabFragments();
        mViewPager.setNoScroll(true);
        ArrayList<Fragment> fragments = fragmentFactory.getTabFragments();
        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the fragment count, so every tab page is kept alongside the
        // current one instead of being torn down on each switch.
        mViewPager.setOffscreenPageLimit(fragments.size());

        loadInitialData();
        //清理本地缓存的地图图标
        PrefsUtils.putString("map_default_icon", "");
        PrefsUtils.putString("map_select_icon", "");
        // The two map icon keys are emptied just above, before this request, so only a fresh
        // location-6 item in onMainIconLoaded refills them; otherwise they stay empty.
        mPresenter.loadMainIcon();
        mPresenter.loadTimeSetting();
        mPresenter.clearCache();

        // This runs RouteNavigator.injectTarget before handleOfflinePush reads pushExtra below, so
        // the order of these two calls matters.
        restoreTabFromIntent();

        handleOfflinePush();

        bindPayClick();

        mPresenter.loadCities();
        //存储首页底部栏高度
        mAlphaIndicator.post(new Runnable() {
            @Override
            public void run() {
                // This runs after layout because it was posted, so the saved measured height is
                // the real height of the bottom bar rather than 0.
                int[] locs = new int[2];
                mAlphaIndicator.getLocationOnScreen(locs);
                PrefsUtils.putInt("mainpage_bottom_height", mAlphaIndicator.getMeasuredHeight());
            }
        });
        //获取首页浮标信息
        mPresenter.loadHomeAd();

        // Mine info is loaded only when the configured default city code equals "330100"; equals
        // is called on the returned value, so that value must not be null.
        if (AppConfig.getInstance().getDefaultCityCode().equals("330100")) {
            mPresenter.loadMineInfo();
        }

        // currentTab was already set by restoreTabFromIntent, so the bubble's first visibility
        // follows the restored tab.
        updatePayTip();

        // Both labels end in CrashReport.testJavaCrash(), which throws a test exception for crash
        // reporting; this one first starts TestActivity.
        tvJava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TestActivity.class);
                startActivity(intent);
                CrashReport.testJavaCrash();
            }
        });

        tvNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashReport.testJavaCrash();
            }
        });
    }

    // 处理离线推送
    public final void handleOfflinePush() {
        PushManager.getInstance().getClientid(BaseApplication.getAppContext());

        // pushExtra is forwarded unchanged under the same "extra" key; with no extra, nothing is
        // started.
        if (!TextUtils.isEmpty(pushExtra)) {
            Logger2.logWarn("offline push msg:", pushExtra);

            Intent intent = new Intent(this, PushMsgFilterActivity.class);
            intent.putExtra("extra", pushExtra);
            startActivity(intent);
        }
    }

    /**
     * Called from initView and onNewIntent. It reads mainIndex only after
     * RouteNavigator.injectTarget(this), and it updates only currentTab and the indicator.
     * onNewIntent does not call handleOfflinePush, so a push extra that arrives there is stored
     * but not forwarded.
     */
    public final void restoreTabFromIntent() {
        RouteNavigator.injectTarget(this);
        //默认Tab指示器的初始定位: 0 乘车
        currentTab = mainIndex;
        mAlphaIndicator.setTabSelect(mainIndex);
    }

    /**
     * Turns clicks on mPayView into startPayAt calls with the view's screen centre. throttleFirst
     * lets one click through and then drops any others for 1000 ms, and the subscription is tied
     * to the activity lifecycle.
     */
    public final void bindPayClick() {
        // 点击乘车码防抖动1s
        RxView.clicks(mPayView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(MainActivity.this))
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        int[] locs = new int[2];
                        mPayView.getLocationOnScreen(locs);
                        // Example: a 120x120 view at screen position (500, 1800) gives
                        // startPayAt(560, 1860).
                        startPayAt(locs[0] + mPayView.getWidth() / 2, locs[1] + mPayView.getHeight() / 2);
                    }
                });
    }

    /**
     * 显示首页广告
     *
     * @param data
     */
    @Override
    public void showAdvertisement(ArrayList<InformationInfo.ItemsBean> data) {
        if (null == data || data.isEmpty()) {
            return;
        }

        // The home ad is shown at most once per activity.
        if (advertisementView != null) {
            return;
        }

        // The ad is attached only when BaseApplication reports this activity as the top one;
        // otherwise advertisementView stays null, so a later call can still show it.
        if (BaseApplication.getInstance().getTopActivity() == MainActivity.this) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            advertisementView = new AdvertisementView(this, rootView);
            advertisementView.setData(data);
            // The ad view is added to the window's decor view, so it covers the bottom bar as
            // well; exit() checks isShowing to close it before exiting.
            rootView.addView(advertisementView);
            advertisementView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragmentFactory.getFragment takes the indicator index (4 for Me), not the pager page, so
        // currentTab can be passed straight through.
        fragmentFactory.getFragment(currentTab).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        DisposableManager.getInstance().clear();

        //清除乘车码引用
        mPayView = null;
    }

    @Subscribe
    public void onEventMainThread(MainEvent event) {
    }

    /**
     * Notifies the adapter on every start. The current fragment's refreshData runs only when the
     * activity returns to the foreground, not on its first display. Exceptions from it are caught,
     * so firstStart is still cleared and the ride-tab flag is still posted.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        if (!firstStart) {
            try {
                Logger2.logDebug("3refresh+" + getClass().getSimpleName(), "onStart");
                fragmentFactory.getFragment(currentTab).refreshData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        firstStart = false;

        postTabEvent();
    }

    @Subscribe
    public void onEventMainThread(UserProfile event) {
        if (needsPushRefresh) {
            mPresenter.loadCities();
            needsPushRefresh = false;
        }
    }

    @Override
    public void initOnClick() {
        mAlphaIndicator.setOnTabChangedListener(new OnTabChangeListener() {
            @Override
            public boolean interceptTabChange(int index) {
                // Index 3 (carbon) is refused with a toast when "carbon_life_enable" is false; a
                // missing preference counts as enabled, and every other index returns false.
                if(index == 3 && !PrefsUtils.getBoolean("carbon_life_enable", true)) {
                    ToastUtils.showToast(MainActivity.this, "请先在设置页面打开碳生活之后再来使用");
                    return true;
                }
                return false;
            }

            @Override
            public void onTabChanged(int currentTab) {
                dispatchTabSelected(currentTab);
            }
        });
        mPayTipView.setOnCloseClickListener(new PayTipView.OnCloseClickListener() {
            @Override
            public void onClose() {
                AppUtils.trackEvent("HomeBubbleClose");
                // Saving the closed text as "bus_equity2" marks it dismissed: updatePayTip and
                // selectRideTab compare later tips against it, so the same text is not shown
                // again. Empty text is not saved.
                if(!TextUtils.isEmpty(payTipText)) {
                    PrefsUtils.putString("bus_equity2", payTipText);
                }
            }
        });
    }

    /**
     * Main data is reloaded on every resume; updateRemDisplay refreshes the pay tip only when
     * RemDisplayHolder has display info with an item.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadPresenter();
        updateRemDisplay();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.logWarn("onNewIntent", "");
        setIntent(intent);
        restoreTabFromIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ride tab is reported as inactive only while it is current; postTabEvent in onStart
        // reports the real state again later.
        if (currentTab == 0) {
            EventBus.getDefault().post(new EnabledFlag(false)); //乘车Tab不可用
        }
        LocationHelper.getInstance().stopLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key is removed after super runs because super.onSaveInstanceState is what writes it.
        super.onSaveInstanceState(outState);
        //不保存Fragment状态
        if (outState != null && isFragmentRestoreDisabled()) {
            outState.remove(FRAGMENTS_TAG);
        }
    }


    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * A prompt is shown when the update is mandatory or when the server version differs from the
     * saved "ignore_version". Example: ignored "3.1.0", server "3.1.0", not mandatory: no prompt,
     * and loadHomeAd runs if login is disabled. Server "3.2.0": prompt and return, with no home ad
     * requested from here.
     */
    @Override
    public void onVersionChecked(VersionInfo info) {
        if (info == null || info.getItem() == null) {
            return;
        }
        String ignoreVer = PrefsUtils.getString("ignore_version", "");
        String curVer = info.getItem().getVersion();
        boolean needUpdate = info.getItem().isMustUpdate() || !ignoreVer.equals(curVer);

        if (needUpdate) {
            showVersionUpdate(info);
            return;
        }

         if (!AppConfig.getInstance().isLoginEnabled()) {
             mPresenter.loadHomeAd();
         }

    }

    /**
     * 展示版本更新提示
     *
     * @param info
     */
    public void showVersionUpdate(VersionInfo info) {
        RouteNavigator.openAppUpdate(info);
    }

    /**
     * This assumes fragmentFactory returns a MoreFragment for indicator index 4.
     */
    @Override
    public void onMoreVisibilityChanged(boolean isVisible) {
        MoreFragment moreFragment = (MoreFragment) fragmentFactory.getFragment(4);
        moreFragment.showAuthStatus(isVisible);
    }

    /**
     * Routes each item by iconLocation. Location 6 saves the map icon URLs to prefs. Location 3
     * swaps the pay button for a circle-cropped image and hides its dot background, but only when
     * mPayImg exists and the default icon is non-empty. Any other location is treated as a tab
     * index, and both its normal and selected bitmaps are loaded.
     */
    @Override
    public void onMainIconLoaded(MainIcon icon) {
        if (icon == null || icon.getItem() == null || icon.getItem().size() == 0 || mAlphaIndicator == null) {
            return;
        }

        for (int i = 0; i < icon.getItem().size(); i++) {
            // The item is final so that the asynchronous Glide callbacks below can capture it.
            final MainIcon.ItemBean item = icon.getItem().get(i);
            if (item.getIconLocation() == 6) {
                PrefsUtils.putString("map_default_icon", item.getDefaultIcon());
                PrefsUtils.putString("map_select_icon", item.getSelectionIcon());
            } else if (item.getIconLocation() == 3) {
                if (mPayImg != null && !TextUtils.isEmpty(item.getDefaultIcon())) {
                    mPayImg.setVisibility(View.VISIBLE);
                    mPayViewBg.setVisibility(View.INVISIBLE);
                    RequestOptions options = RequestOptions.circleCropTransform();
                    Glide.with(this).load(item.getDefaultIcon()).apply(options).into(mPayImg);
                }
            } else {
                // The two bitmap loads are independent, so setTab and setSelectedIcon can arrive
                // in either order.
                Glide.with(this).asBitmap().load(item.getDefaultIcon()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(mAlphaIndicator != null) {
                            mAlphaIndicator.setTab(resource, item.getNavigationName(), item.getIconLocation());
                        }
                    }
                });

                Glide.with(this).asBitmap().load(item.getSelectionIcon()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(mAlphaIndicator != null) {
                            mAlphaIndicator.setSelectedIcon(resource, item.getIconLocation());
                        }
                    }
                });
            }
        }
    }

    //小红点的显示与隐藏的改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPointChangedEvent reventPoint) {
        // Point indices 0, 1 and 3 follow the ride, transfer and carbon tabs; the Me tab at 4
        // shows a dot whenever any red point exists.
        mAlphaIndicator.setPointVisible(0, RedPointManager.getInstance().isRideShow());
        mAlphaIndicator.setPointVisible(1, RedPointManager.getInstance().isTransShow());
        mAlphaIndicator.setPointVisible(3, RedPointManager.getInstance().isCarbonShow());
        mAlphaIndicator.setPointVisible(4, RedPointManager.getInstance().hasAnyRedPoint());
    }

    /**
     * 图标更新
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(AppIconHolder event) {
        if (mAlphaIndicator != null) {
            // A non-empty tab list replaces the icons; a null icon or an empty list falls back to
            // refreshTabs. getTab() must not be null when getIcon() is non-null.
            if (event.getIcon() != null && !event.getIcon().getTab().isEmpty()) {
                mAlphaIndicator.setIconUpdateEvent(event.getIcon().getTab());
            } else {
                mAlphaIndicator.refreshTabs();
            }
        }
    }

    /**
     * Example: index 3 saves the carbon time, switches to pager page 2, sets currentTab to 3,
     * hides the bubble and tracks the tab text. Index 2 has no case, so it only reloads data and
     * posts the tab flag.
     */
    public final void dispatchTabSelected(int position) {
        String tabName = "";
        if (mAlphaIndicator != null) {
            String name = mAlphaIndicator.getTabText(position);
            // Null or empty tab text is tracked as an empty string.
            tabName = TextUtils.isEmpty(name) ? "" : name;
        }
        switch (position) {
            case 0: //乘车
                RedPointManager.getInstance().saveRideTime();
                selectRideTab();
                AppUtils.trackEventWithClass(tabName, "HomePageRide");
                break;
            case 4: //我的
                selectMeTab();
                AppUtils.trackEventWithClass(tabName, "HomePageMe");
                break;
            case 1: //换乘
                RedPointManager.getInstance().saveTransTime();
                selectTransTab();
                AppUtils.trackEventWithClass(tabName, "HomePageTrans");
                break;
            case 3: //碳生活
                RedPointManager.getInstance().saveCarbonTime();
                selectCarbonTab();
                AppUtils.trackEventWithClass(tabName, "HomePageCarbon");
                break;
            default:
                break;
        }
        reloadPresenter();
        postTabEvent();

    }

    /**
     * 更新底部支付按钮颜色
     *
     * @param color
     */
    public void setPayViewColor(int color) {
        if (mPayViewBg != null) {
            mPayViewBg.setPointColor(color);
        }
    }

    /********************************************************事件处理**************************************************************/
    //选中乘车 Tab
    public final void selectRideTab() {
        // The pager moves even when the ride tab is already current, but the bubble decision runs
        // only when arriving from another tab.
        mViewPager.setCurrentItem(0, false);
        if (currentTab == 0) {
            return;
        }

        currentTab = 0;

        String dismissedTip = PrefsUtils.getString("bus_equity2", "");
        boolean shouldShowBubble = true;
        // The bubble shows only when a tip is pending and differs from the dismissed one. Example:
        // payTipText "A" with dismissed "A" gives GONE.
        if (!payTipPending || TextUtils.equals(payTipText, dismissedTip)) {
            shouldShowBubble = false;
        }

        if (shouldShowBubble) {
            mPayTipView.setVisibility(View.VISIBLE);
        } else {
            mPayTipView.setVisibility(View.GONE);
        }
    }

    //选中换乘 Tab
    public final void selectTransTab() {
        mViewPager.setCurrentItem(1, false);
        // "reset_address" is posted on every selection, even when the transfer tab is already
        // current.
        EventBus.getDefault().post("reset_address");
        if (currentTab == 1) {
            return;
        }

        currentTab = 1;
        mPayTipView.setVisibility(View.GONE);
    }

    //选中碳生活 Tab
    public final void selectCarbonTab() {
        // The carbon tab is indicator index 3 but pager page 2.
        mViewPager.setCurrentItem(2, false);
        if (currentTab == 3) {
            return;
        }

        currentTab = 3;
        mPayTipView.setVisibility(View.GONE);
    }

    /**
     * There is no early return here, so reselecting Me always resets the state; indicator index 4
     * maps to pager page 3.
     */
    public final void selectMeTab() {
        mViewPager.setCurrentItem(3, false);
        currentTab = 4;
        mPayTipView.setVisibility(View.GONE);
    }

    public void startPayAt(int screenX, int screenY) {
        AppUtils.trackEvent("AliPayHome");
        EventBus.getDefault().post("reset_address");
        // The screen coordinates from bindPayClick are passed on unchanged to the presenter.
        mPresenter.handleTouristLogin(screenX, screenY);
    }

    /********************************************************事件处理**************************************************************/

    /**********************************************页面刷新********************************************************************/
    public final void reloadPresenter() {
        mPresenter.loadMainData();
    }

    /**
     * 刷新版本检查
     *
     */
    public final void loadInitialData() {
        mPresenter.checkVersion();
    }

    @Override
    public HomePresenterImpl initPresenter() {
        return new HomePresenterImpl(this);
    }
    /**********************************************页面刷新********************************************************************/

    /**
     * 把底部最后一个Tab传给我的页面
     */
    public final void refreshMoreFragment() {
        if (fragmentFactory != null && mAlphaIndicator != null) {
            MoreFragment moreFragment = (MoreFragment) fragmentFactory.getFragment(4);
            View lastView = mAlphaIndicator.getChildAt(mAlphaIndicator.getChildCount() - 1);
            if (moreFragment != null && lastView != null) {
                moreFragment.showCarbonSignGuide(lastView);
            }
        }
    }

    /**
     * 通知乘车Tab是否处于当前页
     */
    public final void postTabEvent() {
        // Called after each tab dispatch and on each onStart, so listeners always learn whether
        // the ride tab is in front.
        if (currentTab == 0) { //乘车Tab
            EventBus.getDefault().post(new EnabledFlag(true));
        } else {
            EventBus.getDefault().post(new EnabledFlag(false));
        }
    }

    public final void updateRemDisplay() {
        RemDisplayInfo item = RemDisplayHolder.getInstance().getDisplayInfo();
        // Without display info the pay tip is left as it is.
        if (item == null || item.getItem() == null) {
            return;
        }

        updatePayTip();
    }

    /**
     * Compares the new "homeRecommend" tip with the dismissed "bus_equity2" one. Example:
     * dismissed "A" and new "B" set the text to B and mark it pending, and it is visible only
     * while currentTab is 0. Equal values hide the bubble.
     */
    public void updatePayTip() {
        String dismissedTip = PrefsUtils.getString("bus_equity2", "");
        String newTip = PrefsUtils.getString("homeRecommend", "");

        if (!TextUtils.equals(dismissedTip, newTip)) {
            payTipText = newTip;
            if (mPayTipView != null) {
                mPayTipView.setText(newTip);
                payTipPending = true;
                if (currentTab == 0) {
                    mPayTipView.setVisibility(View.VISIBLE);
                } else {
                    mPayTipView.setVisibility(View.GONE);
                }
            }
        } else {
            mPayTipView.setVisibility(View.GONE);
        }
    }

    /**
     * When the ad is visible, a back press only closes it and returns, without starting the exit
     * countdown.
     */
    public final void exit() {
        if (advertisementView != null && advertisementView.isShowing()) {
            advertisementView.close();
            return;
        }

        confirmExit();
    }

    /**
     * 二次确认后退出
     */
    public final void confirmExit() {
        // The first press sets exitPending and shows a toast; a timer clears it after 2000 ms on
        // the main thread, and it is bound to the lifecycle. Example: a press at 0 s shows the
        // toast, a press at 1.5 s exits, and a press at 2.5 s shows the toast again.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(AppUtils.getAppContext(),
                    AppUtils.getString(R.string.double_click_exit), Toast.LENGTH_SHORT).show();

            Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Long>() {
                        @Override
                        public void onNext(@NonNull Long aLong) {
                            exitPending = false;
                        }
                    });
        } else {
            System.exit(0);
        }
    }
}
