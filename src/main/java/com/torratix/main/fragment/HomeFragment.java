/*
 * Runs the home screen: it repeatedly asks for coarse location permission, starts location when
 * permission is granted and shows a settings prompt when it is denied. Data loads city first.
 * refreshData asks the presenter for city info, onCitiesInfo either loads home data for a
 * supported city or shows a picker of supported cities, and a pick writes LocationManager and
 * restarts the cycle. HomePresenter is built with this fragment as its HomeView, and header and
 * content layouts report taps back through HomeListener. One Handler carries the periodic
 * runnable; onDestroy, a lost network and permission denial all clear it.
 */
package com.torratix.main.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.bean.HomeNearbyStopMultipleItem;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.SimpleWeatherInfo;
import com.torratix.dtcommon.callback.LocationCallback;
import com.torratix.dtcommon.event.CityEvent;
import com.torratix.dtcommon.event.CloseEvent;
import com.torratix.dtcommon.event.NetworkEvent;
import com.torratix.dtcommon.event.ScrollEvent;
import com.torratix.dtcommon.location.LocationHelper;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.main.R;
import com.torratix.main.R2;
import com.torratix.main.listener.HomeListener;
import com.torratix.main.presenter.HomePresenter;
import com.torratix.main.presenter.view.HomeView;
import com.torratix.main.ui.HomeContentLayout;
import com.torratix.main.ui.HomeHeaderLayout;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseMvpFragment implements LocationCallback,
        HomeListener, HomeView {
    @BindView (a = R2.id.homeHeaderLayout)
    HomeHeaderLayout mHomeHeaderLayout;
    @BindView (a = R2.id.homeContentLayout)
    HomeContentLayout mHomeContentLayout;
    @BindView (a = R2.id.fab)
    FloatingActionButton mFab;
    /**
     * Set to true once the presenter reports a supported city; from then on onRefresh loads home
     * data directly instead of going back through city info.
     */
    private boolean citySelected;
    private AlertDialog permissionDialog;
    /**
     * Main-thread handler that only ever receives locationRunnable posts here, which is why
     * stopPeriodicRefresh can clear every callback and message on it.
     */
    private Handler   handler            = new Handler();
    /**
     * Self-rescheduling loop: each run asks for location permission again and reposts itself after
     * AppUtils.getLocationInterval(), so it repeats until the handler is cleared.
     */
    private Runnable  locationRunnable   = new Runnable() {
        @Override
        public void run() {
            requestLocationPermission();
            handler.postDelayed(this, AppUtils.getLocationInterval());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.a().a(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * Separate factory so a subclass can supply its own presenter; every cast of presenter in this
     * class assumes it is a HomePresenter.
     */
    protected HomePresenter createHomePresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomePage");
    }

    private void requestCityData() {
        ((HomePresenter) presenter).requestCityInfo();
    }

    private void requestHomeData() {
        ((HomePresenter) presenter).requestHomeData();
    }

    @Override
    public void initListener() {
        mHomeContentLayout.setHomeListener(this);
        mHomeHeaderLayout.setHomeListener(this);
        mFab.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
        Logger.d("refreshData");
        reloadData();
    }

    /**
     * Does nothing before the view exists (rootView null); otherwise it starts the city lookup and
     * restarts the location loop.
     */
    private void reloadData() {
        if (rootView != null) {
            requestCityData();
            startPeriodicRefresh();
        }
    }

    /**
     * 权限请求
     */
    private void requestLocationPermission() {
        // Asks for coarse location only, under request code 123, the same value the @PermissionYes
        // and @PermissionNo handlers below are keyed on.
        AndPermission.a(this)
                .a(123)
                .a(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                .a();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The floating button is the only id handled here; other clicks are left to the base
        // class.
        if (v.getId() == R.id.fab) {
            openAliPay();
        }
    }

    private void openAliPay() {
        AppUtils.onEvent("AliPay", "HomePage");
        ((HomePresenter) presenter).openAliPay();
    }

    @Override
    public void onDestroy() {
        // Clears the pending runnable so it cannot fire after teardown, and detaches this fragment
        // from LocationHelper.
        stopPeriodicRefresh();
        super.onDestroy();
        EventBus.a().c(this);
    }

    @Subscribe
    public void onEventMainThread(NetworkEvent event) {
        // Only a lost network is acted on; the loop restarts later only through reloadData or the
        // denial dialog's cancel button.
        if (!event.isAvailable()) {
            stopPeriodicRefresh();
        }
    }

    @Subscribe
    public void onEventMainThread(CloseEvent event) {
        requestLocationPermission();
    }

    @Subscribe
    public void onEventMainThread(ScrollEvent event) {
        mHomeHeaderLayout.onScrollOffset(event.getOffset());
    }

    @Subscribe
    public void onEventMainThread(CityEvent event) {
        ((HomePresenter) presenter).changeCity(event.getCity());
    }

    private void startPeriodicRefresh() {
        // 定时请求定位
        handler.removeCallbacks(locationRunnable);
        // Posted without delay so the first permission request happens at once; later ones follow
        // the interval.
        handler.post(locationRunnable);
    }

    private void stopPeriodicRefresh() {
        if (handler != null) {
            // A null token removes every queued runnable and message on this handler, not just
            // locationRunnable.
            handler.removeCallbacksAndMessages(null);
        }
        // Detaching the callback stops location results from reaching this fragment while the loop
        // is stopped.
        LocationHelper.getInstance().setLocationCallback(null);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh: until a supported city is confirmed, refresh goes through city info
        // again; after that only home data reloads.
        if (!citySelected) {
            ((HomePresenter) presenter).refreshCityInfo(true);
        } else {
            requestHomeData();
        }
    }

    @Override
    public void finishRefresh() {
        mHomeContentLayout.stopRefreshing();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // Forwarding the result here is what lets AndPermission call the handlers annotated with
        // code 123.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void initData() {
    }

    @PermissionYes (a = 123)
    private void getLocationYes(List<String> grantPermissions) {
        // Only an empty content area gets state 3; content already shown stays visible while
        // location runs.
        if (mHomeContentLayout.isEmpty()) {
            mHomeContentLayout.setViewState(3);
        }
        LocationHelper helper = LocationHelper.getInstance();
        // The callback is set before startLocation so results from this start are delivered to
        // this fragment.
        helper.setLocationCallback(this);
        helper.startLocation();
        showNetError();
    }

    /**
     * 展示错误
     */
    private void showNetError() {
        // State 1 and the toast appear only when nothing is on screen and there is no network;
        // with content already shown, being offline stays silent.
        if (mHomeContentLayout.isEmpty() && !AppUtils.isNetworkAvailable()) {
            mHomeContentLayout.setViewState(1);
            AppUtils.showToast(R.string.net_error);
        }
    }

    @PermissionNo (a = 123)
    private void getLocationNo(List<String> deniedPermissions) {
        // Denial ends the refresh spinner and clears the handler, stopping the periodic loop so
        // the request is not repeated while the dialog is up.
        mHomeContentLayout.stopRefreshing();
        handler.removeCallbacksAndMessages(null);
        // An earlier dialog still showing is dismissed, so repeated denials leave only one dialog
        // on screen.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // Not cancelable, so the user has to pick either the settings button or cancel.
        permissionDialog = new AlertDialog.Builder(context).setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_location_permission)).setPositiveButton(getString(R
                        .string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳到权限设置页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens the system settings screen on this app's own
                        // details page.
                        intent.setData(Uri.fromParts("package", AppUtils.getContext().getPackageName(), null));
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel records whether the permission is actually held, loads home data
                        // anyway, and resumes the loop only after one full interval rather than at
                        // once.
                        LocationManager.getInstance().setLocated(AndPermission.hasPermission(AppUtils.getContext(),
                                Manifest.permission.ACCESS_COARSE_LOCATION));
                        requestHomeData();
                        handler.postDelayed(locationRunnable, AppUtils.getLocationInterval());
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void updateState(boolean visible) {
        mHomeContentLayout.updateStateView();
    }

    @Override
    public void onLoadFinished() {
        mHomeContentLayout.stopRefreshing();
    }

    @Override
    public void showError() {
        mHomeContentLayout.showErrorState();
    }

    @Override
    public void showHomeNotice(HomeNoticeInfo.ItemBean item) {
        mHomeContentLayout.setHomeNotice(item);
    }

    @Override
    public void showNearbyStops(ArrayList<HomeNearbyStopMultipleItem> data, boolean isHomeUnLoginTipVisible,
                  boolean isInserted) {
        mHomeContentLayout.setNearbyStops(data, isInserted);
        mHomeContentLayout.setHomeUnLoginTipVisible(isHomeUnLoginTipVisible);
    }

    @Override
    public void showRedPoint(boolean visible) {
        mHomeHeaderLayout.setRedPointVisible(visible);
    }

    @Override
    public void showBuslineInformation(BuslineInformationInfo item) {
        // Null item or null inner info is skipped silently. An empty h5 link opens the native
        // detail screen with the item; otherwise the link opens as a web page.
        if (item != null) {
            InformationInfo.ItemsBean info = item.getItem();
            if (info != null) {
                if (TextUtils.isEmpty(info.getH5())) {
                    NavigationManager.openInformationDetail("", info);
                } else {
                    NavigationManager.openWebPage(info.getH5());
                }
            }
        }
    }

    @Override
    public void onCitiesInfo(CitiesInfo item, boolean isSupport) {
        // A supported city loads home data at once. Otherwise a null item ends here, an item with
        // content shows the city picker, and an item without content goes back to the presenter.
        if (isSupport) {
            citySelected = true;
            requestHomeData();
        } else {
            if (item == null) {
                return;
            }
            CitiesInfo.ItemBean itemBean = item.getItem();
            if (itemBean != null) {
                showSupportCities(itemBean);
            } else {
                ((HomePresenter) presenter).onCityInfoEmpty();
            }
        }
    }

    @Override
    public void showWeather(SimpleWeatherInfo item) {
        mHomeHeaderLayout.setTempInfo(item);
    }

    @Override
    public void relocate() {
        requestLocationPermission();
    }

    @Override
    public void requestLocation() {
        requestLocationPermission();
    }

    /**
     * 显示支持的城市
     */
    @SuppressWarnings ("ConstantConditions")
    private void showSupportCities(CitiesInfo.ItemBean itemBean) {
        final List<CitiesInfo.ItemBean.SupportCitiesBean> supportCities = itemBean.getSupportCities();
        final String currentCityName = itemBean.getCurrentCity() != null ? itemBean.getCurrentCity().getName() :
                "";
        // No supported cities means no picker is shown.
        if (supportCities == null || supportCities.isEmpty()) {
            return;
        }
        // names matches supportCities index for index, so the clicked position can index the list
        // directly; a null entry leaves a null name in its slot.
        String[] names = new String[supportCities.size()];
        for (int i = 0; i < supportCities.size(); i++) {
            CitiesInfo.ItemBean.SupportCitiesBean cityBean = supportCities.get(i);
            if (cityBean != null) {
                names[i] = cityBean.getName();
            }
        }
        AlertView alertView = new AlertView(null, null, getString(R.string.cancel), null, names, context
                , AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                // Cancel does nothing; any other position is an index into supportCities.
                if (position != AlertView.CANCELPOSITION) {
                    // Running location is stopped before the picked city's data is written.
                    LocationHelper.getInstance().stopLocation();
                    CitiesInfo.ItemBean.SupportCitiesBean bean = supportCities.get(position);
                    if (bean != null) {
                        // Writes the pick's name, custom-bus flag, code and coordinates. located
                        // is true only when the picked name equals the current city's name:
                        // picking the current city counts as located, while any other pick does
                        // not.
                        LocationManager.getInstance().setCity(bean.getName(), bean.isCustombus()).setCityCode(
                                bean.getCode()).setLatitude(bean.getLatitude()).setLongitude(bean.getLongitude())
                                .setLocated(currentCityName.equals(bean.getName()));
                        ((HomePresenter) presenter).onCitySelected();
                        // Restarts the city lookup and the location loop with the new city in
                        // place.
                        reloadData();
                    }
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
    }

    @Override
    public void onAliPayClick() {
        openAliPay();
    }

    @Override
    public void onLocateClick() {
        // Locate and retry both just rerun the permission request, which starts location again
        // once it is granted.
        requestLocationPermission();
    }

    @Override
    public void onRetryClick() {
        requestLocationPermission();
    }

    /**
     * URLs and function codes go to the presenter unchanged.
     */
    @Override
    public void openUrl(String url) {
        ((HomePresenter) presenter).handleUrl(url);
    }

    @Override
    public void onFunctionClick(int code) {
        ((HomePresenter) presenter).handleFunctionClick(code);
    }
}
