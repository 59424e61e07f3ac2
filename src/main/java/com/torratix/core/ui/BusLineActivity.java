/*
 * Shows one bus line on a map with a pager of its stops, and keeps re-requesting line data while
 * the screen is in the foreground. The injected busLineInfo supplies routeId, stopId, currentPoi
 * and the title. refreshTask runs on refreshHandler: it first asks the presenter for the whole
 * line, and once setupRouteAdapter has filled the pager it switches to per-stop next-bus requests.
 * The presenter answers through the BusLineView and ActivityCallback methods, which load the
 * pager, move pages, change the selected stop, offer a transfer route and toggle the loading
 * dialog. Polling starts from onStart, onResume, the refresh icon, a stop change and a transfer,
 * and is cleared in onPause; the location marker is placed by MarkerLocationEvent and turned by
 * the orientation sensor.
 */
package com.torratix.core.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.adapter.RoutePagerAdapter;
import com.torratix.core.listener.BusLineView;
import com.torratix.core.map.IBusCloudMapView;
import com.torratix.core.presenter.BusLinePresenter;
import com.torratix.core.presenter.PresenterContract;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.event.MarkerLocationEvent;
import com.torratix.dtcommon.location.LocationHelper;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.sensor.OrientationListener;
import com.torratix.dtcommon.sensor.SensorObservable;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/core/busline")
public class BusLineActivity extends BaseMvpActivity implements
        AMap.OnMapLoadedListener, BusLineView, PresenterContract.ActivityCallback {

    @BindView(a = R2.id.iv_back)
    ImageView mIvBack;
    @BindView(a = R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(a = R2.id.iv_location)
    ImageView mIvLocation;
    @BindView(a = R2.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(a = R2.id.mapView)
    IBusCloudMapView mMapView;
    @BindView(a = R2.id.viewPage)
    ViewPager mViewPage;
    @BindView(a = R2.id.btn_busline_transfer)
    Button mBtnBuslineTransfer;


    /**
     * Values of refreshMode: MODE_BIG_ROUTE makes refreshTask request the whole line detail, and
     * MODE_SMALL_ROUTE requests only the next bus for routeId and stopId.
     */
    private static final int MODE_BIG_ROUTE = 0;
    private static final int MODE_SMALL_ROUTE = 1;
    private RoutePagerAdapter routeAdapter;
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private String routeId;
    private String busLineName;
    private int currentPoi;
    private String stopId;
    /**
     * Null until the first MarkerLocationEvent arrives; sensor readings that come before then are
     * dropped.
     */
    private Marker locationMarker;//我的定位点
    private OrientationListener orientationListener;

    /**
     * Camera zoom used by moveToLocation; starts at 13 and is replaced whenever the presenter
     * calls setZoomLevel.
     */
    private float zoomLevel = 13;
    /**
     * Passed to getNextBus. The refresh icon and a transfer set it true, and onStart,
     * updateStopInfo and showLoading set it false again.
     */
    private boolean forceRefresh;
    /**
     * Route id offered by the presenter through setNextRouteId; onTransferClick switches to it
     * only when it is non-empty.
     */
    private String pendingRouteId;
    private int refreshMode;
    /**
     * Assigned only in updateStopInfo, and sent with routeId to the station detail screen.
     */
    private String stopName;

    /**
     * Filled by ARouter injection from the "busline_info" extra. When the extra is absent it is
     * null, and initBusLineData then keeps the current route and stop fields.
     */
    @Autowired(name = "busline_info")
    BuslineRouteInfo busLineInfo;

    //按刷新间隔轮询线路数据
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The mode is read on every tick, so a switch made by setupRouteAdapter or
            // onTransferClick takes effect on the next run without reposting.
            if (refreshMode == MODE_BIG_ROUTE) {
                LogUtils.log("getBusLinePoints", "大接口刷新");
                requestBigRoutePoints();
            } else if (refreshMode == MODE_SMALL_ROUTE) {
                LogUtils.log("getBusLinePoints", "小接口刷新");
                requestSmallRoutePoints();
            }
            // The task reposts itself after every run, so one startRefresh keeps it looping until
            // stopRefresh clears the handler; the interval is read anew on each tick.
            refreshHandler.postDelayed(this, AppUtils.getRefreshInterval());
        }
    };
    /**
     * Created without a Looper argument while the activity is constructed, so it posts to the main
     * thread and refreshTask runs there alongside the view code.
     */
    private Handler refreshHandler = new Handler();


    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Protected so a subclass can supply a different BusLinePresenter; initPresenter only
     * delegates here.
     */
    protected BusLinePresenter createPresenter() {
        return new BusLinePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_busline;
    }

    @Override
    public void initView() {
        // Called before initBusLineData reads busLineInfo. The EventBus registration on the next
        // line lets onEventMainThread receive marker events, and onDestroy undoes it.
        NavigationManager.inject(this);
        EventBus.a().a(this);
        // The map is created and handed to the presenter, with its settings and listeners, before
        // any route data is requested.
        mMapView.onCreate(savedInstanceState);
        //将缩放按钮隐藏掉
        mMapView.setZoomControlsEnabled(false);
        ((BusLinePresenter) mPresenter).setAMap(mMapView.getAMap());
        ((BusLinePresenter) mPresenter).initMapSettings();
        ((BusLinePresenter) mPresenter).initMapListener();
        // Sets routeId and refreshMode before onStart posts the first refresh.
        initBusLineData();
        bindEvents();
        initSensor();
    }

    /**
     * Returns early when there is no sensor service or no orientation sensor. orientationListener
     * then stays null, onDestroy skips unregistering, and the marker is never turned.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientationSensor == null) {
            return;
        }
        orientationListener = new OrientationListener();
        sensorManager.registerListener(orientationListener, orientationSensor,
                SensorManager.SENSOR_DELAY_FASTEST);

        // Each emitted value is cast to Float and applied as the marker's rotate angle.
        SensorObservable.observe(orientationListener)
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        rotateMarker((Float) value);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void rotateMarker(Float value) {
                        if (locationMarker != null) {
                            locationMarker.setRotateAngle(value);
                        }

                    }
                });
    }

    private void bindEvents() {
        // Each Integer from the pager stream is passed to the presenter's selectStation; the
        // lifecycle binding ends the subscription along with the activity.
        RxViewPager.b(mViewPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        onPageChanged((Integer) value);
                    }

                    public void onPageChanged(Integer value) {
                        ((BusLinePresenter) mPresenter).selectStation(value);
                        LogUtils.log("getBusLinePoints", "poition:" + value + ",mCurrentPoi:" + currentPoi);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // debounce emits only after 1000 ms without another tap, so a burst of taps gives one
        // transfer about a second late. debounce runs on RxJava's computation scheduler, hence the
        // observeOn back to the main thread.
        RxView.d(mBtnBuslineTransfer).subscribeOn(AndroidSchedulers.mainThread())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        onTransferClick();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Uses the same debounce as the transfer button; a tap marks the next small request as
        // forced and restarts polling at once.
        RxView.d(mIvRefresh).subscribeOn(AndroidSchedulers.mainThread())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        forceRefresh = true;
                        startRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Always resets to whole-line mode, so the retry button also uses it: the next tick reloads
     * the full line and rebuilds the pager.
     */
    private void initBusLineData() {
        refreshMode = MODE_BIG_ROUTE;
        if (null != busLineInfo) {
            routeId = busLineInfo.getBuslineId();
            stopId = busLineInfo.getStopId();
            currentPoi = busLineInfo.getCurrentPoi();
            busLineName = busLineInfo.getBuslineName();
            ((BusLinePresenter) mPresenter).setStopInfo(stopId, currentPoi, stopName);
            LogUtils.log("getBusLinePoints", "mCurrentPoi:" + currentPoi + ",stopId:" + stopId);
        }
        // An empty or null name gives an empty title; otherwise the detail string is appended, so
        // the name "12" shows as "12" followed by R.string.detail.
        mTvHeaderTitle.setText(TextUtils.isEmpty(busLineName) ? "" : busLineName +
                getResources().getString(R.string.detail));

    }

    private void requestBigRoutePoints() {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("routeId", routeId);
        param.put("userLat", String.valueOf(LocationManager.getInstance().getUserLat()));
        param.put("userLng", String.valueOf(LocationManager.getInstance().getUserLng()));
        // deviceId falls back to "" when nothing is stored under that key.
        param.put("deviceId", SpUtils.getString("deviceId",""));
        ((BusLinePresenter) mPresenter).getBusLineDetail(param);
    }

    /**
     * Unlike the whole-line request, this one carries the selected stopId, and forceRefresh is
     * passed alongside it.
     */
    private void requestSmallRoutePoints() {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("routeId", routeId);
        param.put("stopId", stopId);
        param.put("userLat", String.valueOf(LocationManager.getInstance().getUserLat()));
        param.put("userLng", String.valueOf(LocationManager.getInstance().getUserLng()));
        param.put("deviceId", SpUtils.getString("deviceId",""));
        ((BusLinePresenter) mPresenter).getNextBus(param, forceRefresh);
    }

    @Override
    public void initOnClick() {
        // Only back and location go through onClick; the refresh icon and the transfer button are
        // handled by the Rx streams in bindEvents.
        mIvBack.setOnClickListener(this);
        mIvLocation.setOnClickListener(this);
        mMapView.setOnMapLoadedListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        // Retry only re-reads the launch data and resets the mode; the poll that is already
        // running performs the request.
        if (id == R.id.btn_location_retry) {
            initBusLineData();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_location) {
            moveToLocation();
        }
    }

    private void moveToLocation() {
        // If permission is granted but no fix exists yet, the tap does nothing; without permission
        // it starts the request flow.
        boolean hasPermission = AndPermission.a(AppUtils.getContext(), Manifest.permission
                .ACCESS_COARSE_LOCATION);
        if (hasPermission) {
            if (LocationManager.getInstance().isLocated()) {
                LatLng latLng = new LatLng(LocationManager.getInstance().getLatitude(),
                        LocationManager.getInstance().getLongitude());
                mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
            }
        } else {
            requestLocationPermission();
        }
    }

    private void onTransferClick() {
        // Without a pending route id the tap is ignored. Otherwise the drawn route is cleared,
        // routeId is switched, and polling restarts in whole-line mode with a forced refresh;
        // stopId and currentPoi keep their old values until the presenter calls updateStopInfo.
        if (!TextUtils.isEmpty(pendingRouteId)) {
            ((BusLinePresenter) mPresenter).clearRoute();
            routeId = pendingRouteId;
            refreshMode = MODE_BIG_ROUTE;
            forceRefresh = true;
            startRefresh();
        }

    }

    private void jumpToStationDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("stopName", stopName);
        map.put("routeId", routeId);
        StationDetailRouteInfo routeInfo = new StationDetailRouteInfo();
        routeInfo.setMap(map);
        // The map carries stopName and routeId as the parameters for the station detail screen.
        NavigationManager.startStationDetail(true, routeInfo);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // All three are set only when initSensor passed both of its checks, so this unregisters
        // exactly what was registered.
        if (sensorManager != null && orientationSensor != null && orientationListener != null) {
            sensorManager.unregisterListener(orientationListener, orientationSensor);
        }

        EventBus.a().c(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        // startRefresh removes any pending task first, so being called from both onStart and
        // onResume still leaves a single loop.
        startRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((BusLinePresenter) mPresenter).onActivityStart();
        // Each start clears any forced flag, restarts polling and asks for location permission
        // again.
        forceRefresh = false;
        startRefresh();
        requestLocationPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        // removeCallbacksAndMessages(null) drops refreshTask and anything else queued on
        // refreshHandler, so no requests run while the screen is paused.
        stopRefresh();
    }

    private void stopRefresh() {
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the map view can save its own state.
        mMapView.onSaveInstanceState(outState);
    }

    private void updateNextBus(NextBusByRouteStopIdInfo.ItemBean itemBean) {
        // A null item is ignored, and so is any item that arrives before setupRouteAdapter has
        // built the adapter; the item is shown at currentPoi.
        if (null != itemBean) {
            if (routeAdapter != null) {
                routeAdapter.setNextBus(currentPoi, itemBean);
                routeAdapter.notifyDataSetChanged();
            }
        }

    }

    private void setupRouteAdapter(BuslineDetailInfo buslineDetailInfo) {
        // Returns early on null data, an empty item list, or an empty route list in the first
        // item. refreshMode then stays at whole-line, so the next tick retries the full request.
        // Only the first route of the first item is ever shown.
        if (buslineDetailInfo == null) return;
        if (buslineDetailInfo.getItems().isEmpty()
                || buslineDetailInfo.getItems().get(0).getRoutes().isEmpty()) return;
        //设置ViewPager数据
        RoutesBean routesBean = buslineDetailInfo.getItems().get(0).getRoutes().get(0);
        ((BusLinePresenter) mPresenter).selectStation(currentPoi);
        if (routesBean != null) {
            routeAdapter = new RoutePagerAdapter(routesBean, this);
            routeAdapter.setNextBus(currentPoi, null);
            mViewPage.setAdapter(routeAdapter);
            // Keeps up to five pages on each side of the current one alive.
            mViewPage.setOffscreenPageLimit(5);
            mViewPage.setCurrentItem(currentPoi, false);
            // From here on, refreshTask makes next-bus requests only.
            refreshMode = MODE_SMALL_ROUTE;
        }
    }

    /**
     * Removing before posting leaves at most one refreshTask queued, so repeated calls restart the
     * loop with an immediate run rather than starting a second loop.
     */
    public void startRefresh() {
        refreshHandler.removeCallbacks(refreshTask);
        refreshHandler.post(refreshTask);
    }

    private void requestLocationPermission() {
        // Request code 123 ties this request to the @PermissionYes and @PermissionNo handlers
        // below.
        AndPermission.a(this)
                .a(123)
                .a(Manifest.permission.ACCESS_COARSE_LOCATION)
                .a();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // Hands the result to AndPermission, which dispatches it to the handler annotated with the
        // matching request code.
        AndPermission.a(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(a = 123)
    private void getLocationYes(List<String> permissions) {
        LocationHelper.getInstance().startLocation();
    }

    @PermissionNo(a = 123)
    private void getLocationNo(List<String> permissions) {
        // The dialog cannot be dismissed by back or by an outside touch. The positive button opens
        // this app's details page in system settings, and cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onStationDetailClick() {
        jumpToStationDetail();
    }

    /**
     * 小蓝点位置变化监听
     */
    @Subscribe
    public void onEventMainThread(MarkerLocationEvent event) {
        // The marker is created at the user's position when the first event arrives. Later
        // events move it to the new position; the sensor subscription turns it.
        if (locationMarker == null) {
            // The 0.5, 0.5 anchor centres the icon on the position, so rotation turns it in place.
            locationMarker = mMapView.addMarker(new MarkerOptions().position(
                    new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude()))
                    .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        } else {
            locationMarker.setPosition(new LatLng(LocationManager.getInstance().getLatitude(),
                    LocationManager.getInstance().getLongitude()));
        }
    }

    @Override
    public void onBuslineDetailLoaded(BuslineDetailInfo buslineDetailInfo) {
        setupRouteAdapter(buslineDetailInfo);
    }

    @Override
    public void onNextBusLoaded(NextBusByRouteStopIdInfo.ItemBean itemBean) {
        updateNextBus(itemBean);
    }

    @Override
    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void setCurrentPage(int index) {
        // Not animated, so the pager jumps straight to index.
        mViewPage.setCurrentItem(index, false);
    }

    @Override
    public void updateStopInfo(String stopId, int currentPoi, String stopName) {
        this.stopId = stopId;
        this.currentPoi = currentPoi;
        this.stopName = stopName;
        forceRefresh = false;
        startRefresh();
    }

    @Override
    public void setTransferVisible(boolean visible) {
        // GONE also removes the button from the layout.
        mBtnBuslineTransfer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNextRouteId(String nextRouteId) {
        this.pendingRouteId = nextRouteId;
    }

    @Override
    public void showLoading(boolean forceRefresh) {
        // The field is cleared whatever the argument, so a tap-forced refresh lasts only until the
        // next showLoading call; the argument alone chooses between showDialog and dismissDialog.
        this.forceRefresh = false;
        if (forceRefresh) {
            showDialog();
        } else {
            dismissDialog();
        }
    }
}
