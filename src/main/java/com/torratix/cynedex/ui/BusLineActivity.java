/*
 * Shows one bus line on an AMap map, with a swipeable pager of its stops, live next-bus data and
 * up to four related lines that can be switched on and off. The router injects `buslineRouteInfo`
 * into the activity. `initView` wires the presenter, and the presenter reports back through the
 * `BusLineContract.BusLineView` callbacks (`showLineDetail`, `showNextBuses`, `showBusArrival` and
 * others). Refreshing is a self-reposting `refreshTask` on `refreshHandler`. `refreshMode` picks
 * either the full line request or the per-stop routes request, and `scheduleRefresh` restarts that
 * loop. Compass readings rotate a location marker that `UserProfile` events create and move.
 */
package com.torratix.cynedex.ui;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import app.busline3.BusLinePagerAdapter;
import app.busline.contract.CyneDexPresenter;
import app.busline.contract.BusLineContract;
import app.analytics.CityLocation;
import app.analytics.DisposableManager;
import app.analytics.RouteNavigator;
import app.bean.UserProfile;
import app.data.LocationHelper;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;
import app.permission3.PermissionState;
import app.permission3.RxPermissions;
import picker.callback.PickerCallback;
import rx.bridge.OrientationObservables;
import rx.bridge.OrientationSensor;
import com.torratix.cynedex.R;
import com.torratix.cynedex.R2;
import com.torratix.cynedex.ui.view.MapLineSwitchView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed screen that is also the map's info-window adapter and the line switch view's listener;
 * most of its state lives in public fields that the presenter callbacks and the refresh loop both
 * read and write.
 */
@Route(path = "/cynedex/busline")
public class BusLineActivity extends BaseMvpActivity<CyneDexPresenter> implements
        AMap.OnMapLoadedListener, PickerCallback,
        BusLineContract.BusLineView, AMap.InfoWindowAdapter, MapLineSwitchView.OnSwitchListener {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_header_title)
    public TextView mTvHeaderTitle;

    @BindView(R2.id.mapView)
    public IBusCloudMapView mMapView;
    @BindView(R2.id.ifv_location)
    public IconFontView mIfvLocation;
    @BindView(R2.id.ifv_refresh)
    public IconFontView mIfvRefresh;

    @BindView(R2.id.ifv_transfer)
    public IconFontView mIfvTransfer;
    @BindView(R2.id.ifv_right)
    public IconFontView mIfvRight;
    @BindView(R2.id.view_pager)
    public ViewPager mViewPage;
    @BindView(R2.id.iv_mlsw)
    public MapLineSwitchView mIvmlsw;
    @Autowired(name = "busline_info")
    public BuslineRouteInfo buslineRouteInfo;
    @BindView(R2.id.tv_stop_name)
    public IconFontView mTvStopName;

    public String routeId;
    public String routeNo = "";
    /**
     * Stop being shown; set from the injected route info and again by each `showBusArrival`, then
     * sent as the `stopId` request parameter.
     */
    public String stopId;
    public String stopKey;
    /**
     * Index of the current stop within the stop list of the line at `selectedIndex`; used as the
     * pager page.
     */
    public int currentPoi;
    public BuslineDetailInfo buslineDetailInfo;
    public Marker locationMarker;
    /**
     * Camera zoom for `locateMe`; starts at 13 and is replaced by every `showDistance` call.
     */
    public float zoomLevel = 13;

    public List<NextBusByRouteStopIdInfo.ItemBean> nextBusItems;

    /**
     * Filters for next-bus items 1, 2 and 3 (switch indexes 2, 3 and 4); item 0 has no flag and is
     * always considered when choosing the nearest bus.
     */
    public Boolean firstLineEnabled = false;
    public Boolean secondLineEnabled = false;
    public Boolean thirdLineEnabled = false;
    /**
     * True asks the presenter for a forced reload in `requestStationRoutes`; set by the refresh
     * button and by `resetRouteDetail`, cleared by `showBusArrival`, `setCollected` and `onStart`.
     */
    public boolean forceRefresh;//是否强制刷新
    /**
     * `REFRESH_MODE_BIG` requests the whole line by `routeId`; `REFRESH_MODE_SMALL` requests the
     * routes at `stopId`. It switches to small once a pager has been built.
     */
    public int refreshMode; //是大接口还是小接口的刷新模式
    public static final int REFRESH_MODE_BIG = 0;
    public static final int REFRESH_MODE_SMALL = 1;
    public SensorManager sensorManager;
    public Sensor sensor;
    public OrientationSensor orientationListener;


    public BusLinePagerAdapter routePagerAdapter;

    /**
     * Runs `refreshTask` on the thread that constructs the activity, the main thread, so UI fields
     * can be touched from the task.
     */
    public WeakActivityHandler refreshHandler = new WeakActivityHandler(this);
    public List<String> routeIdList = new ArrayList<>();
    /**
     * Comma-joined route IDs of the first line of up to four detail items; once non-empty it takes
     * the place of `routeId` in small-mode requests.
     */
    public StringBuilder routeIdsBuilder;
    public String buslineName;
    /**
     * Index into both the detail items and the next-bus items for the line currently shown.
     */
    public int selectedIndex = 0;
    /**
     * Becomes true on the first `onPause`; from then on, each `onResume` re-applies switch index 1
     * and refreshes.
     */
    public boolean paused = false;

    /**
     * Route ID that a transfer tap switches to; it is filled only from `showError`.
     */
    public String pendingRouteId;

    @Override
    public int initLayout() {
        return R.layout.activity_busline;
    }


    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mIfvLocation.setOnClickListener(this);
        mMapView.setOnMapLoadedListener(this);
        mMapView.setInfoWindowAdapter(this);//点击marker显示icon
        mTvStopName.setOnClickListener(this);
    }

    /**
     * Startup order matters: `injectTarget` fills `buslineRouteInfo` before `initStopInfo` reads
     * it, and the map goes to the presenter before `loadData` uses it.
     */
    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        mIfvRight.setTextSize(30);//开关字体设置大一点
        mIfvRight.setVisibility(View.VISIBLE);
        mIfvRight.setOnClickListener(this);
        mIvmlsw.setOnBuslineInfoClickListener(this);
        // Each new screen starts with the map number switch off, so the label below shows the
        // action that turns it on.
        PrefsUtils.putBoolean("is_map_switchopen", false);//初次默认站号为关闭
        mIfvRight.setText(getResources().getString(R.string.cynedex_switch_open));
        mMapView.onCreate(savedInstanceState);
        mMapView.setZoomControlsEnabled(false);
        mPresenter.setMap(mMapView.getAMap());
        mPresenter.loadData();
        initStopInfo();
        initRxListeners();
        initCompass();
    }

    /**
     * 处理左右和转乘等一系类监听
     */
    public final void initRxListeners() {

        // Each page swipe tells the presenter which stop of the selected line is now in view.
        com.jakewharton.rxbinding3.viewpager.RxViewPager.pageSelections(mViewPage).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ApiErrorObserver<Integer>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Integer position) {
                        mPresenter.selectStop(position, selectedIndex);
                    }

                });

        //切换线路
        com.jakewharton.rxbinding2.view.RxView.clicks(mIfvTransfer)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(1_000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ApiErrorObserver<Object>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Debounced above: a burst of taps fires once, 1 s after the last tap, and
                        // resets to the first line and possibly a new route.
                        resetRouteDetail();
                    }

                });

        //刷新
        com.jakewharton.rxbinding2.view.RxView.clicks(mIfvRefresh).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ApiErrorObserver<Object>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // A manual refresh forces a reload and restarts the refresh loop right
                        // away rather than waiting for the next interval.
                        forceRefresh = true;
                        scheduleRefresh();
                    }

                });

    }
    /**
     * 传感器
     */
    public final void initCompass() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Uses the orientation sensor type; on devices without it no listener is registered
            // and the marker is never rotated.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                orientationListener = new OrientationSensor();
                // The listener is unregistered in `onDestroy` with this same sensor reference.
                sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                OrientationObservables.of(orientationListener)
                        .subscribe(new ApiErrorObserver<Float>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onNext(Float value) {

                                // Readings that arrive before the first `UserProfile` event are
                                // dropped, because the marker does not exist yet.
                                if (locationMarker != null) {
                                    locationMarker.setRotateAngle(value);
                                }
                            }
                        });
            }
        }

    }

    /**
     * 展示站点信息
     */
    public final void initStopInfo() {
        // The first refresh fetches the whole line; `showRouteDetail` and `showStationProgress`
        // later switch to the smaller request.
        refreshMode = REFRESH_MODE_BIG;
        if (buslineRouteInfo != null) {
            routeId = buslineRouteInfo.getBuslineId();
            routeNo = buslineRouteInfo.getRouteNo();
            stopId = buslineRouteInfo.getStopId();
            currentPoi = buslineRouteInfo.getCurrentPoi();
            buslineName = buslineRouteInfo.getBuslineName();
            // Arrival data is requested only when route info was injected; without it the fields
            // stay at their defaults.
            mPresenter.requestArrival(stopId, currentPoi, stopKey);
            Logger2.logDebug("getBusLinePoints", "mCurrentPoi:" + currentPoi + ",stopId:" + stopId);
        }
        // The title is the line name plus the detail suffix, or empty when there is no name.
        mTvHeaderTitle.setText(TextUtils.isEmpty(buslineName) ? "" : buslineName + getResources().getString(R.string.detail));
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * A fresh `item_sign` view is inflated for each marker whose window is shown;
     * `getInfoContents` returns null because this view replaces the whole window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.item_sign, null);
        fillInfoWindow(marker, view);
        return view;
    }

    /**
     * 填充到infowindow
     */
    public void fillInfoWindow(Marker marker, View view) {
        // A marker with no title gets an empty label instead of keeping the layout's text.
        String title = marker.getTitle();
        TextView tvStation = view.findViewById(R.id.tv_station);
        if (title != null) {
            SpannableString spannableText = new SpannableString(title);
            tvStation.setText(spannableText.toString());
        } else {
            tvStation.setText("");
        }
    }

    /**
     * 界面展示详情
     */
    @Override
    public void showLineDetail(BuslineDetailInfo buslineDetailInfo) {
        // Stored first because `showStationProgress` and `jumpToStationDetail` later index into it
        // by `selectedIndex`.
        this.buslineDetailInfo = buslineDetailInfo;
        showRouteDetail(buslineDetailInfo);

        List<BuslineDetailInfo.ItemsBean> itemsBeans = buslineDetailInfo.getItems();
        routeIdsBuilder = new StringBuilder();
        // At most four lines are joined. Example: three items with first routes r0, r1 and r2 give
        // "r0,r1,r2".
        int size = Math.min(itemsBeans.size(), 4);
        for (int i = 0; i < size; i++) {

            BuslineDetailInfo.ItemsBean item = itemsBeans.get(i);
            List<RoutesBean> routesBeans = item.getRoutes();
            String routeId = routesBeans.get(0).getRoute().getRouteId();
            // The comma is left out only when `i` is the last index of the full item list.
            if (i == itemsBeans.size() - 1) {
                routeIdsBuilder.append(routeId);
            } else {
                routeIdsBuilder.append(routeId);
                routeIdsBuilder.append(",");
            }

        }
        // The switch view appears only when there is more than one line, and it gets the same
        // first four items.
        if (itemsBeans.size() > 1) {
            mIvmlsw.setVisibility(View.VISIBLE);
            mIvmlsw.bindRouteItems(itemsBeans.subList(0, Math.min(itemsBeans.size(), 4)));
        } else {
            mIvmlsw.setVisibility(View.GONE);
        }

    }

    /**
     * 开关改变处理
     *
     * @param isCheck 开关
     * @param index   类型
     */
    @Override
    public void onSwitchChanged(boolean isCheck, int index) {
        // Switch index 2, 3 or 4 sets the flag for next-bus item 1, 2 or 3; any other index leaves
        // the flags as they are.
        switch (index) {
            case 2:
                firstLineEnabled = isCheck;
                break;
            case 3:
                secondLineEnabled = isCheck;
                break;
            case 4:
                thirdLineEnabled = isCheck;
                break;
        }
        // The presenter takes zero-based line indexes, so the switch index is shifted down by one;
        // the current marker visibility is kept.
        mPresenter.setLineVisible(index - 1, mPresenter.isMarkersVisible());
        mPresenter.setLineFilters(index - 1, firstLineEnabled, secondLineEnabled, thirdLineEnabled);
        scheduleRefresh();
    }

    /**
     * 地图加载完成
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * 展示站点情况
     *
     * @param nextBus nextBus
     */
    @Override
    public void showNextBuses(List<NextBusByRouteStopIdInfo.ItemBean> nextBus) {
        // Kept for later use; the selection below may move the screen to another line.
        this.nextBusItems = nextBus;

        //寻找首班车距离最近的线路
        int position = selectedIndex;
        // The starting distance is a ceiling, and only a strictly smaller first-bus distance wins,
        // so on a tie the earlier line stays chosen.
        int targetDistance = 99999;
        for (int i = 0; i < nextBus.size(); i++) {
            NextBusByRouteStopIdInfo.ItemBean itemBean = nextBus.get(i);
            //nextBuses为空的线路不参与比较
            if (itemBean.getNextBuses() == null) {
                continue;
            }
            //筛选开关关闭的线路
            if ((i == 1 && !firstLineEnabled) || (i == 2 && !secondLineEnabled)
                    || (i == 3 && !thirdLineEnabled)) {
                continue;
            }
            List<BusesBean> busesList = itemBean.getNextBuses().getBuses();
            // Only the first bus of each line counts, and a missing or empty bus list leaves that
            // line out.
            if (busesList != null && busesList.size() > 0 && busesList.get(0) != null) {
                BusesBean buses = busesList.get(0);
                if (targetDistance > buses.getTargetDistance()) {
                    targetDistance = buses.getTargetDistance();
                    position = i;
                }
            }
        }
         // Switching lines needs the name of the current stop, so it only happens when the
         // selected line has stops.
         if(nextBus.get(selectedIndex).getStops() != null && nextBus.get(selectedIndex).getStops().size()>0){
             // `currentPoi` must be a valid index into the old line's stops here, because it is
             // read before the line changes.
             String stopName = nextBus.get(selectedIndex).getStops().get(currentPoi).getStopName();
             // The nearest-bus line differs from the shown one, so the screen moves to it and
             // keeps the same stop by name.
             if(selectedIndex != position){
                 selectedIndex = position;
                 List<StopsBean> stops = nextBus.get(position).getStops();
                 for(int i =0;i<stops.size();i++){
                     // When a name appears more than once, the last match wins; when none matches,
                     // `currentPoi` keeps its old index.
                     if(stopName.equals(stops.get(i).getStopName())){
                         currentPoi = i;
                     }
                 }
                 // Rebuilds the pager for the new line at the matched stop.
                 showStationProgress(currentPoi,selectedIndex);
             }
         }
        // Uses `selectedIndex` after any switch, so the pager gets the chosen line's next-bus
        // data.
        refreshNextBus(nextBus.get(selectedIndex));
    }


    @Override
    public void showBusArrival(String stopId, int index, String stopKey) {
        // Records where the arrival query points, then restarts the refresh loop without forcing a
        // reload.
        this.stopId = stopId;
        this.currentPoi = index;
        this.stopKey = stopKey;
        forceRefresh = false;
        scheduleRefresh();
    }

    /**
     * 保存地图缩放级别
     *
     * @param distance distance
     */
    @Override
    public void showDistance(float distance) {
        // The value is stored as-is and used as the zoom in `locateMe`.
        zoomLevel = distance;
    }

    /**
     * 为true时显示加载框，否则关闭
     */
    @Override
    public void setCollected(boolean isCollect) {
        // The forced flag is cleared whenever the presenter reports loading state, so a forced
        // refresh is spent on one request.
        forceRefresh = false;
        if (isCollect) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // The transfer button shows only while the presenter reports true.
        mIfvTransfer.setVisibility(isRefresh ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        // The message text is kept and used as the next route ID when the transfer button is
        // tapped.
        pendingRouteId = message;
    }

    @Override
    public void showStationProgress(int curPoi, int index) {
        Logger2.logWarn("onMarkerClick", "index:" + curPoi + "num:" + index);
        // Needs `showLineDetail` to have run, since it indexes the stored detail items.
        selectedIndex = index;

        // Only the first route of the chosen item feeds the pager.
        BuslineDetailInfo.ItemsBean itemsBean = buslineDetailInfo.getItems().get(index);
        List<RoutesBean> routes = itemsBean.getRoutes();
        RoutesBean routesBean = routes.get(0);
        if (routesBean != null) {
            routePagerAdapter = new BusLinePagerAdapter(routesBean, buslineRouteInfo.getType(), this);
            routePagerAdapter.attachItemBean(curPoi, null);
            mViewPage.setAdapter(routePagerAdapter);
            mViewPage.setOffscreenPageLimit(5);
            // Jumps to the stop without animation; an offscreen limit of 5 keeps nearby stop pages
            // alive while swiping.
            mViewPage.setCurrentItem(curPoi, false);
            refreshMode = REFRESH_MODE_SMALL;

        }

    }

    /**
     * 展示路线情况
     *
     * @param buslineDetailInfo buslineDetailInfo
     */
    public final void showRouteDetail(BuslineDetailInfo buslineDetailInfo) {
        // Detail that is null leaves the pager untouched and the refresh mode unchanged.
        if (buslineDetailInfo == null) {
            return;
        }
        // Always builds from the first detail item, whatever `selectedIndex` is.
        BuslineDetailInfo.ItemsBean itemsBean = buslineDetailInfo.getItems().get(0);
        List<RoutesBean> routes = itemsBean.getRoutes();
        RoutesBean routesBean = routes.get(0);
        // The presenter is told the current stop before the pager is replaced.
        mPresenter.selectStop(currentPoi, selectedIndex);
        if (routesBean != null) {
            routePagerAdapter = new BusLinePagerAdapter(routesBean, buslineRouteInfo.getType(), this);
            routePagerAdapter.attachItemBean(currentPoi, null);
            mViewPage.setAdapter(routePagerAdapter);
            mViewPage.setOffscreenPageLimit(5);
            mViewPage.setCurrentItem(currentPoi, false);
            refreshMode = REFRESH_MODE_SMALL;
        }
    }

    public final void refreshNextBus(NextBusByRouteStopIdInfo.ItemBean nextBus) {
        // Next-bus data that arrives before any pager exists is not shown; it is kept only in
        // `nextBusItems`.
        if (nextBus != null) {
            if (routePagerAdapter != null) {
                routePagerAdapter.attachItemBean(currentPoi, nextBus);
                routePagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 定位
     */
    public final void locateMe() {
        // Without permission it asks for it and moves nothing; with permission the camera moves
        // only if a default location is known.
        if (RxPermissions.hasLocationPermission()) {
            if (CityLocation.getInstance().hasDefaultLocation()) {
                LatLng target = new LatLng(CityLocation.getInstance().getDefaultLatitude(),
                        CityLocation.getInstance().getDefaultLongitude());
                // Centres on the default location at the zoom last reported through
                // `showDistance`.
                mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel));
            }
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.ifv_back) {
            finish();
        } else if (viewId == R.id.ifv_location) {
            locateMe();
        } else if (viewId == R.id.ifv_right) {
            // The preference holds whether bus numbers are shown on the map; each tap flips it and
            // sets the label to the opposite action.
            boolean open = PrefsUtils.getBoolean("is_map_switchopen", false);
            PrefsUtils.putBoolean("is_map_switchopen", !open);
            if (!open) {
                AppUtils.trackEvent("RouteDetailMapNumberOpen");
                mIfvRight.setText(getResources().getString(R.string.cynedex_switch_close));
            } else {
                AppUtils.trackEvent("RouteDetailMapNumberClose");
                // Closing clears the bus markers at once; the refresh below then redraws under the
                // new setting.
                mPresenter.clearBusMarks();
                mIfvRight.setText(getResources().getString(R.string.cynedex_switch_open));
            }
            scheduleRefresh();
        } else if (viewId == R.id.tv_stop_name) {
            // Line index -2 is passed with the new visibility, and the icon colour tracks that
            // state.
            if (mPresenter.isMarkersVisible()) {
                mTvStopName.setIconFontColorResId(R.color.C333333);
                mPresenter.setLineVisible( -2, false);
            } else {
                mTvStopName.setIconFontColorResId(R.color.C1296db);
                mPresenter.setLineVisible(-2, true);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfile userProfile) {
        // The location marker is created at the default location, the latest fix. Later events
        // move it there, and compass rotation only takes effect after it exists.
        LatLng target = new LatLng(CityLocation.getInstance().getDefaultLatitude(),
                CityLocation.getInstance().getDefaultLongitude());
        if (locationMarker == null) {
            // Anchor 0.5, 0.5 centres the icon on the point, so compass rotation turns it about
            // the user's position.
            locationMarker = mMapView.addMarker(new MarkerOptions().position(target).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        } else {
            locationMarker.setPosition(target);
        }
    }

    @Override
    public void onDismiss() {
        // Dismissing the switch view opens the same-station transfer screen.
        AppUtils.trackEvent("RouteDetailMapSameStationTrans");
        jumpToStationDetail();
    }

    /**
     * 跳转到站点详情
     */
    public final void jumpToStationDetail() {
        HashMap<String, String> transInfo = new HashMap<>();
        transInfo.put("stopId", stopId);
        // Uses the first route of the selected line; this needs the line detail to have arrived.
        transInfo.put("routeId", buslineDetailInfo.getItems().get(selectedIndex).getRoutes().get(0).getRoute().getRouteId());
        StationDetailRouteInfo stationDetailRouteInfo = new StationDetailRouteInfo();
        stationDetailRouteInfo.setMap(transInfo);
        RouteNavigator.openSameStationTrans(stationDetailRouteInfo);
    }

    public final void cancelRefresh() {
        // Drops every pending post on the handler, including the queued `refreshTask`, which stops
        // the loop.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void resetRouteDetail() {
        // Goes back to the first line even when there is no pending route to switch to.
        selectedIndex = 0;
        AppUtils.trackEvent("RouteDetailMapExchange");
        // A new route exists only after `showError` has stored one; the next request is then a
        // forced whole-line load of that route.
        if (!TextUtils.isEmpty(pendingRouteId)) {
            mPresenter.onRefresh();
            routeId = pendingRouteId;
            refreshMode = REFRESH_MODE_BIG;
            forceRefresh = true;
            scheduleRefresh();
        }
    }

    public final void requestLocationPermission() {
        RxPermissions.requestLocation()
                .map(new io.reactivex.functions.Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState state) throws Exception {
                        // The permission result comes as JSON in the state message and is mapped
                        // to a status value.
                        return new Gson().fromJson(state.getMessage(), PermissionStatus.class);
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus permissionStatus) {
                        // Location updates start only with permission granted; other statuses do
                        // nothing here.
                        if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                            Logger2.logDebug("BusLineActivity", "有定位权限");
                            LocationHelper.getInstance().startLocation();
                        }
                    }
                });
    }

    @Override
    public CyneDexPresenter initPresenter() {
        return new CyneDexPresenter(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each time the screen becomes visible the refresh loop restarts at once and location
        // permission is checked again.
        forceRefresh = false;
        scheduleRefresh();
        requestLocationPermission();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the map is paused; the refresh loop keeps posting until `cancelRefresh` or destroy.
        paused = true;
        if (mMapView != null) {
            mMapView.onPause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.setOnMapLoadedListener(null);
            mMapView.onDestroy();
        }
        // Stops the refresh loop before the presenter is destroyed, so no queued `refreshTask` can
        // call into it afterwards.
        cancelRefresh();
        if (sensorManager != null
                && sensor != null && orientationListener != null) {
            sensorManager.unregisterListener(orientationListener, sensor);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        mPresenter.destroy();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        // Clears the disposables held by the shared manager.
        DisposableManager.getInstance().clear();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (paused) {
            onSwitchChanged(true, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state alongside the activity's.
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Holds the activity only through a weak reference and handles no messages of its own; it is
     * used just to post `refreshTask`.
     */
    public static class WeakActivityHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Bus markers are cleared before each request so the response draws a fresh set.
            mPresenter.clearBusMarks();
            if (refreshMode == REFRESH_MODE_BIG) {
                Logger2.logDebug("getBusLinePoints", "大接口刷新");
                requestBusLinePoints();
            } else if (refreshMode == REFRESH_MODE_SMALL) {
                Logger2.logDebug("getBusLinePoints", "小接口刷新");
                requestStationRoutes();
            }
            // Reposts itself after the app's refresh interval, so one call keeps the loop going
            // until callbacks are removed.
            refreshHandler.postDelayed(this, AppUtils.getRefreshIntervalMillis());
        }
    };

    public final void requestBusLinePoints() {
        // The whole-line request sends `routeId`, the user's current coordinates and the stored
        // device ID (empty if none).
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("routeId", routeId);
        params.put("userLat", String.valueOf(CityLocation.getInstance().getLatitude()));
        params.put("userLng", String.valueOf(CityLocation.getInstance().getLongitude()));
        params.put("deviceId", PrefsUtils.getString("deviceId", ""));
        mPresenter.collectLine(params, routeNo);
    }

    public final void requestStationRoutes() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Prefers the joined route list from the line detail and falls back to the single
        // `routeId` before the detail arrives.
        if (routeIdsBuilder != null && routeIdsBuilder.length() > 0) {
            params.put("routeIds", routeIdsBuilder.toString());
        } else {
            params.put("routeIds", routeId);
        }
        // A missing stop is sent as an empty string rather than being left out.
        params.put("stopId", stopId == null ? "" : stopId);
        params.put("userLat", String.valueOf(CityLocation.getInstance().getLatitude()));
        params.put("userLng", String.valueOf(CityLocation.getInstance().getLongitude()));
        params.put("deviceId", PrefsUtils.getString("deviceId", ""));
        mPresenter.setCollectState(params, forceRefresh);
    }

    public void scheduleRefresh() {
        // Removing first keeps at most one queued copy of the task, so repeated calls restart the
        // loop instead of running several loops side by side.
        refreshHandler.removeCallbacks(refreshTask);
        refreshHandler.post(refreshTask);
    }

}
