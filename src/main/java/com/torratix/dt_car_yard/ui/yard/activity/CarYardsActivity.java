/*
 * Hosts a single-tab screen whose content is a CarYardsFragment built from the routed extras, with
 * a title tag label, a more button and a link for pinning a home-screen widget. onCreate fills the
 * extras, registers with EventBus and runs a guest login check. initView secures the window, binds
 * the views and asks the presenter for data. Presenter and list callbacks drive the header:
 * tag-label calls update the title, onSelected and onEmpty show or hide the more button, and
 * onRetry and onComplete toggle the widget link. EventBus carries traffic both ways: timeout
 * events close the screen, and activity results and restarts are rebroadcast.
 */
package com.torratix.dt_car_yard.ui.yard.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;
import app.bean.ActivityResultHolder;
import app.bean.ExpandedFlag;
import app.bean.RestartEvent;
import app.bean.ViewHolderInfo;
import app.core.AppManager;
import app.rx.BaseErrorObserver;
import app.state.GlobalState;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dt_car_yard.R;
import com.torratix.dt_car_yard.ui.yard.fragment.CarYardsFragment;
import com.torratix.dt_car_yard.ui.yard.provider.DtWidgetProvider;
import com.torratix.dt_car_yard.widget.TextWithSuperscript;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import helper.YardHelper;

import io.reactivex.annotations.NonNull;

import callback.ListCallback;

import yard.CarYardsContract;
import yard.CarYardsPresenter;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permission3.PermissionState;

@Route(path = "/car/yards")
public class CarYardsActivity extends BaseMvpActivity<CarYardsContract.BasePresenter> implements
        CarYardsContract.BusLineDetailView, ListCallback {
    public static final int TAB_ALL = 0x01;
    public static final int TAB_NEARBY = 0x02;
    /**
     * Fixed host id passed to AppWidgetHost; ids from allocateAppWidgetId belong to this host.
     */
    public static final int WIDGET_HOST_ID = 1024;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ImageView moreButton;
    public TextView moreText;
    public AppWidgetManager appWidgetManager;
    public AppWidgetHost appWidgetHost;
    public TextWithSuperscript titleView;
    public YardHelper helper;
    /**
     * Filled from Intent extras by the injector, then copied into the fragment's arguments under
     * the same keys.
     */
    @Autowired(name = "CARBON_TASK_TYPE")
    public int carbonTaskType;
    @Autowired(name = "HOME_JUMP_CARD_TYPE")
    public int homeJumpCardType;
    @Autowired(name = "HOME_JUMP_CARD_ID")
    public int homeJumpCardId;
    @Autowired(name = "HOME_JUMP_CARD_ISHOME")
    public boolean homeJumpCardIsHome;
    public CarYardsFragment fragment;

    @Override
    public int initLayout() {
        return R.layout.activity_car_yards;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the routed fields already hold their extras when the base
        // class starts its setup.
        RouteNavigator.injectTarget(this);
        super.onCreate(savedInstanceState);
        // Registering is what lets onEventMainThread receive ExpandedFlag events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        checkWidgetPinning();
        appWidgetHost = new AppWidgetHost(this, WIDGET_HOST_ID);
        appWidgetManager = AppWidgetManager.getInstance(this);
    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; KEEP_SCREEN_ON
        // stops the display from sleeping while this screen is visible.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppUtils.setScreenBrightness(this, 255);
        // setupTabs needs tabLayout from bindViews, and the click handlers in initOnClick need the
        // buttons bound here.
        bindViews();
        setupTabs();
        loadData();
    }

    public final void bindViews() {
        backButton = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.tl_tab);
        moreButton = findViewById(R.id.iv_more);
        moreText = findViewById(R.id.tv_more);
    }

    public final void setupTabs() {
        TabLayout.Tab tab = tabLayout.newTab();
        // The title starts with an empty tag label; showTagLabel fills it in and onTagLabelError
        // clears it.
        titleView = new TextWithSuperscript(this).setTitleText("\u516c\u4ea4\u5730\u94c1").setTagLabel("");
        tab.setCustomView(titleView);
        tabLayout.addTab(tab, true);
        // The listener is attached after the only tab is added as selected, so it never sees that
        // first selection; showFragment(0) below shows the content directly.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CarYardsActivity.selectTab(CarYardsActivity.this, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        showFragment(0);
    }

    public static void selectTab(CarYardsActivity activity, int position) {
        activity.showFragment(position);
    }

    public final void showFragment(int position) {
        // Only position 0 has content. The fragment is created once, with the four routed values
        // as arguments, and the same instance is reused on later calls.
        if (position == 0) {
            if (null == fragment) {
                Bundle bundle = new Bundle();
                bundle.putInt("CARBON_TASK_TYPE", carbonTaskType);
                bundle.putInt("HOME_JUMP_CARD_TYPE", homeJumpCardType);
                bundle.putInt("HOME_JUMP_CARD_ID", homeJumpCardId);
                bundle.putBoolean("HOME_JUMP_CARD_ISHOME", homeJumpCardIsHome);
                fragment = new CarYardsFragment();
                fragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction().add(fragment, "CarYardsFragment")
                    .replace(R.id.rl_container, fragment).commit();
        }
    }

    @Override
    public CarYardsContract.BasePresenter initPresenter() {
        return new CarYardsPresenter();
    }

    public final void loadData() {
        mPresenter.requestData();
    }

    /**
     * addWidget, wired here, calls requestPinAppWidget, which needs API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initOnClick() {
        backButton.setOnClickListener(this::onBackClick);
        moreText.setOnClickListener(this::addWidget);
        moreButton.setOnClickListener(this::onMoreClick);
    }


    public void checkWidgetPinning() {
        // A guest, as reported by UserManager, is sent to login and the outcome is mapped to
        // whether access was granted; a non-guest yields true. The filter passes only false, so
        // onNext runs only when a guest did not grant login, and then the main screen opens.
        Observable.just(isWidgetSupported())
                .flatMap(CarYardsActivity::checkWidgetObservable)
                .filter(granted -> !isTrue(granted))
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean success) {
                        if (!success) {
                            RouteNavigator.openMain();
                        }
                    }
                });
    }

    public boolean isWidgetSupported() {
        return UserManager.getInstance().isGuest();
    }

    public static ObservableSource<Boolean> checkWidgetObservable(Boolean needLogin) throws Exception {
        if (needLogin) {
            return RouteNavigator.requestLogin().map(PermissionState::isGranted);
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Unboxes the value for the filter; a null would throw NullPointerException.
     */
    public static boolean isTrue(Boolean value) throws Exception {
        return value;
    }

    private void onMoreClick(View view) {
        // The tag holds the index set by onSelected and cleared by onEmpty, so a click with no
        // current selection posts nothing.
        if (moreButton.getTag() != null) {
            EventBus.getDefault().post(new ViewHolderInfo((Integer) moreButton.getTag(), moreButton));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, sets this preference and is forwarded over
        // EventBus so subscribers can handle results for requests they started.
        PrefsUtils.putBoolean("dallelin_first_open", true);
        EventBus.getDefault().post(new ActivityResultHolder(requestCode, resultCode, data));
    }

    private void addWidget(View view) {
        ComponentName myProvider = new ComponentName(this, DtWidgetProvider.class);

        // Each tap allocates a new id from this host.
        int appWidgetId = appWidgetHost.allocateAppWidgetId();

        // The callback is an update broadcast to DtWidgetProvider that carries the new id.
        Intent successCallback = new Intent(this, DtWidgetProvider.class);
        successCallback.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int ids[] = new int[]{appWidgetId};
        successCallback.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        PendingIntent successPendingIntent;
        // From API 31 every PendingIntent must state its mutability, so FLAG_MUTABLE is passed
        // there; older versions get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //S api= 31,
            successPendingIntent = PendingIntent.getBroadcast(this, 0, successCallback, PendingIntent.FLAG_MUTABLE);
        } else {
            successPendingIntent = PendingIntent.getBroadcast(this, 0, successCallback, 0);
        }

        // The launcher asks the user to confirm, and it sends successPendingIntent only if the
        // widget is actually pinned.
        appWidgetManager.requestPinAppWidget(myProvider, null, successPendingIntent);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpandedFlag info) {
        GlobalState.loading = false;
        ToastUtils.showToast(this, AppUtils.getString(com.torratix.dtcommon.R.string.information_out_time));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Tells EventBus subscribers that this screen is returning from the stopped state.
        EventBus.getDefault().post(new RestartEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void statusBarColor(boolean useBlackText) {
        AppManager.getInstance().applyStatusBar(this, getResources().
                getColor(com.torratix.dt_car_yard.R.color.C008EFF), useBlackText);
    }

    public static String getLauncherFavoritesUri() {
        return "content://" + "com.android.launcher3.settings" + "/favorites" + "?notify=true";
    }

    @Override
    public void showTagLabel(String name) {
        titleView.setTagLabel(name);
    }

    @Override
    public void onTagLabelError(String reason) {
        // A failed label lookup clears the tag instead of keeping an older label.
        titleView.setTagLabel("");
    }

    @Override
    public void onSelected(int index) {
        moreButton.setTag(index);
        moreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        moreButton.setTag(null);
        moreButton.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        // moreText is the control that starts addWidget, so these two callbacks show and hide the
        // widget link.
        moreText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        moreText.setVisibility(View.GONE);
    }


}
