/*
 * Shows the routes serving a bus stop next to a map of its same-named platforms, and reloads that
 * data on a timer while the screen is visible. initView turns the launching route info into the
 * shared params map. onResume starts refreshTask, which sends params to the presenter at once and
 * again after every refresh interval, until onPause stops it or an error arrives with nothing on
 * screen. The presenter answers through showSameStopTransDetail, which fills the header, the route
 * list and, when poiItems is empty, the map markers. Switching platform rewrites params for the
 * chosen stop and reloads. The error button leads through a route chooser and a line-detail
 * request to the error-report page.
 */
package com.torratix.stationdetail.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.SameStopTransDetailInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.ui.view.ToastTipView;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.bean.MyPoiOverlay;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.R2;
import com.torratix.stationdetail.ui.view.StationSameHeaderView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import app.station.BusRouteAdapter;

import alertview.RxAlertView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;

import app.rx.BaseErrorObserver;

import app.busstation.presenter.SameStopTransContract;
import app.busstation.presenter.SameStopTransPresenter;

import app.api2.LocalDataStore;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

@Route(path = "/stationdetail/samestationtrans")
public class SameStationTransActivity extends BaseMvpActivity<SameStopTransPresenter> implements
        SameStopTransContract.View2,  AMap.OnMapLoadedListener, AMap.InfoWindowAdapter,
        StationSameHeaderView.OnHeadViewClickListener, AMap.OnMarkerClickListener {
    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R2.id.ifv_error_icon)
    IconFontView mIfvErrorIcon;
    @BindView(R2.id.tv_error_text)
    TextView mTvErrorText;
    @BindView(R2.id.tv_error)
    LinearLayout mTvError;
    @BindView(R2.id.ifv_come_here)
    IconFontView mIfvComeHere;
    @BindView(R2.id.tv_come_here_text)
    TextView mTvComeHereText;
    @BindView(R2.id.tv_come_here)
    LinearLayout mTvComeHere;
    @BindView(R2.id.ifv_refresh_icon)
    IconFontView mIfvRefreshIcon;
    @BindView(R2.id.tv_refresh_text)
    TextView mTvRefreshText;
    @BindView(R2.id.tv_refresh)
    LinearLayout mTvRefresh;
    @BindView(R2.id.view_divider)
    DTDivider mDivider;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    @BindView(R2.id.layout_station_header)
    StationSameHeaderView headerView;
    @BindView(R2.id.fl_map)
    FrameLayout flMap;

    //站台
    private List<SameStopTransDetailInfo.StopBean> stopInfoList = new ArrayList<>();
    //线路信息
    private List<RoutesBean> routes = new ArrayList<>();

    /**
     * Request parameters for the same-stop query. They stay null when no route info was passed in,
     * and then every load does nothing. onSwitchStationClick clears and refills the map in place.
     */
    public HashMap<String, String> params;
    private DtShapeTextView retryButton;       //重试按钮
    private DtShapeTextView locationRetryButton;       //重试按钮

    private int favouriteId;
    private boolean favourited;
    /**
     * Stop id from the launching route info; the platform with this id is put first in poiItems.
     */
    private String stopId;
    /**
     * Route id from the launching route info, carried into params each time the platform is
     * switched.
     */
    private String routeId;
    private BusRouteAdapter adapter;
    private RoutesBean firstRoute;
    private RoutesBean secondRoute;
    private String stopName;
    private IBusCloudMapView mapView;
    private MyPoiOverlay poiOverlay;

    /**
     * Marker data for the overlay, filled only while empty. It is built from the first reply and
     * built again only after the refresh button clears it.
     */
    private ArrayList<MyPoiItem> poiItems = new ArrayList<>();
    private double stopLat;
    private double stopLng;

    /**
     * Counts platform switches and is taken modulo the marker or item count to pick a platform, so
     * it wraps round: with 3 platforms, taps give 1, 2, 0, 1.
     */
    private int markerIndex = 0;

    @Autowired(name = "stationdetail_info")
    StationDetailRouteInfo stationDetailInfo;

    @Autowired(name = "issamestation")
    boolean isSameStation;

    @Override
    public SameStopTransPresenter initPresenter() {
        return new SameStopTransPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_same_station_detail;
    }

    /**
     * Dereferences retryButton, locationRetryButton and mapView, which initView assigns, so
     * initView must run first.
     */
    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        locationRetryButton.setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);
        mTvError.setOnClickListener(this);
        mTvComeHere.setOnClickListener(this);
        mapView.setOnMapLoadedListener(this);
        mapView.setInfoWindowAdapter(this);
        mapView.setOnMarkerClickListener(this);
    }


    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        retryButton = mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.dstv_retry);       //重试按钮
        locationRetryButton = mStateView.getView(MultiStateView.VIEW_STATE_LOCATION).findViewById(R.id.dstv_location_retry);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Without route info, params stays null and loadStationDetail sends nothing. Otherwise the
        // user's current latitude and longitude are added to the map taken from the route info.
        if (stationDetailInfo != null) {
            params = stationDetailInfo.getMap();
            stopId = params.get("stopId");
            routeId = params.get("routeId");
            params.put("userLat", String.valueOf(CityLocation.getInstance().getLatitude()));
            params.put("userLng", String.valueOf(CityLocation.getInstance().getLongitude()));
        }
        mTvHeaderTitle.setText("同站换乘");
        mDivider.setVisibility(View.GONE);
        // The map view is built in code with the application context and placed in flMap; setupMap
        // calls its onCreate later, on the first reply.
        mapView = new IBusCloudMapView(AppUtils.getAppContext());
        flMap.addView(mapView);
        // With TalkBack on, the map is hidden from accessibility and the error, refresh and
        // come-here buttons are removed.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setDescription(mIfvBack,"按钮，返回");
            AccessibilityUtils.setDescription(mTvHeaderTitle,"同站换乘");
            AccessibilityUtils.requestFocus(mIfvBack);
            AccessibilityUtils.setEnabledForAccessibility(flMap,false);
            AccessibilityUtils.setEnabledForAccessibility(mapView,false);
            mTvError.setVisibility(View.GONE);
            mTvRefresh.setVisibility(View.GONE);
            mTvComeHere.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        //如果列表中的数据为空，那就显示loading页面
        if (routes.isEmpty()) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    public void setLoadingState(boolean isLoadingState) {
        if (isLoadingState) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clearing poiItems makes the next showSameStopTransDetail rebuild the markers and the
        // overlay. refreshing stays true only until the next timer tick resets it.
        if (view.getId() == R.id.tv_refresh) {
            refreshing= true;
            AppUtils.trackEvent("NewStationDetailRefresh");
            poiItems.clear();
            refreshData();
        } else if (view.getId() == R.id.tv_error) {
            AppUtils.trackEvent("NewStationDetailError");
            showRouteChooser();
        } else if (view.getId() == R.id.tv_come_here) {
            AppUtils.trackEvent("NewStationDetailComeTo");
            // Plans a trip from the user's current location to the stop coordinates of the last
            // reply; the label joins a fixed start name with stopName.
            LatLonPoint start = new LatLonPoint(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());
            LatLonPoint end = new LatLonPoint(stopLat, stopLng);
            RouteNavigator.openAllTransWithInfo("我的位置|&|" + stopName, new RouteSearch.FromAndTo(start, end));
        } else if (view.getId() == R.id.ifv_back) {
            finish();
        } else if (view.getId() == R.id.dstv_retry) {
            retryLoad();
        } else if (view.getId() == R.id.dstv_location_retry) {
            startRefreshTimer();
        }

    }

    /**
     * Restarting the timer loads at once and resumes the periodic reloads that onError may have
     * stopped.
     */
    private void retryLoad() {
        startRefreshTimer();
    }

    @Override
    public void onDestroy() {
        // Listeners are detached and the map cleared before its onDestroy, so no callback reaches
        // a torn-down map. The view is then removed and the reference set to null, and the overlay
        // and items are released before super.onDestroy.
        if (mapView != null) {
            mapView.setOnMarkerClickListener(null);
            mapView.setInfoWindowAdapter(null);
            mapView.setOnMapLoadedListener(null);
            mapView.setOnCameraChangeListener(null);
            mapView.getAMap().clear();
            mapView.onDestroy();

            flMap.removeView(mapView);
            mapView = null;
        }
        if (poiOverlay != null) {
            poiOverlay.onDestroy();
            poiOverlay = null;
        }
        poiItems.clear();
        super.onDestroy();
    }

    @Override
    public void onError() {
        // An error replaces the page and stops polling only when nothing has loaded yet. With
        // routes already shown, the old data stays and the timer keeps running.
        if (routes.isEmpty()) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            stopRefreshTimer();
        }
    }

    @Override
    public void showSameStopTransDetail(SameStopTransDetailInfo info) {
        SameStopTransDetailInfo.StopRoutesDetail item = info.getItem();
        SameStopTransDetailInfo.StopBean stopBean = item.getStop();
        stopName = item.getStop().getStopName();
        stopLat = item.getStop().getLat();
        stopLng = item.getStop().getLng();
        stopInfoList = item.getStopInfoList();
        routes = item.getRoutes();

        // The platform whose id equals stopId is inserted at index 0, and the rest are appended in
        // reply order. Example: stopId "12" with platforms 5, 12, 7 gives 12, 5, 7, so markerIndex
        // 0 points at the requested stop. A suffix S adds "(S站台)" to the title, and a null amapId
        // becomes an empty string.
        if (poiItems.size() == 0) {
            for (int i = 0; i < stopInfoList.size(); i++) {
                SameStopTransDetailInfo.StopBean stopInfoBean = stopInfoList.get(i);
                LatLonPoint latLonPointStart = new LatLonPoint(stopInfoBean.getLat(), stopInfoBean.getLng());
                String suffixNo = "";
                if (!TextUtils.isEmpty(stopInfoBean.getSuffix())) {
                    suffixNo = "(" + stopInfoBean.getSuffix() + "站台)";
                }
                String amapId = "";
                if (stopInfoBean.getAmapId() != null) {
                    amapId = stopInfoBean.getAmapId();
                }
                MyPoiItem title = new MyPoiItem(amapId, latLonPointStart, stopInfoBean.getStopName() + suffixNo, stopInfoBean.getSnippet());
                title.setStopId(stopInfoBean.getStopId());
                title.setRealName(stopInfoBean.getStopName());
                title.setCityCode(stopInfoBean.getCityCode());
                title.setFavorite(stopInfoBean.isStopCollect());
                title.setDistance(stopInfoBean.getUserDistance());
                if (String.valueOf(stopInfoBean.getStopId()).equals(stopId)) {
                    poiItems.add(0, title);
                } else {
                    poiItems.add(title);
                }
            }

            setupMap();

            if (poiItems != null && !poiItems.isEmpty()) {
                // Any old overlay is taken off the map before a new one is built from poiItems.
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                poiOverlay = new MyPoiOverlay(mapView.getAMap(), poiItems);
                poiOverlay.addToMap(1, false);
                // After 400 ms, on the main thread, the info window opens for the marker at
                // markerIndex modulo the marker count. It is not opened while TalkBack is on.
                Observable.timer(400L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseErrorObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                if (poiOverlay != null && poiOverlay.getPoiMarks() != null && poiOverlay.getPoiMarks().size() > 0) {
                                    Marker marker = poiOverlay.getPoiMarks().get(markerIndex % poiOverlay.getPoiMarks().size());
                                    if (!AppUtils.isTalkBackEnabled()){
                                        marker.showInfoWindow();
                                    }
                                }
                            }
                        });

            }
        }

        headerView.setOnHeadViewClickListener(this);
        headerView
                .setTitle(stopBean.getStopName())
                .setDistance(stopBean.getUserDistance())
                .setRouteCount(routes.size())
                .setStationCount(stopInfoList.size());

        // Spoken summary built from the same values as the header: stop name, formatted distance,
        // route count and platform count.
        headerView.setBroadcastContent(stopBean.getStopName() +
                        "站，距离你" +
                        AppUtils.formatDistance(stopBean.getUserDistance()) + "," +
                        routes.size() + "条路线经过，有" +
                        stopInfoList.size() + "个同名站台");
        // A non-empty route list shows the content and reuses the existing adapter if there is
        // one. An empty list shows the empty page and stops polling.
        if (routes != null && !routes.isEmpty()) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (adapter == null) {
                adapter = new BusRouteAdapter(routes, true);
                adapter.setStopName(stopBean.getStopName());
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setRoutes(routes);
                adapter.setStopName(stopBean.getStopName());
            }
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            stopRefreshTimer();
        }
    }

    /**
     * Lists the current routes plus a manual-entry option in a sheet; the filter drops index -1.
     */
    private void showRouteChooser() {
        if (routes != null) {
            // The array is one slot longer than routes, and the last slot holds the manual-entry
            // option. So index items.length - 1 never maps to a route.
            String[] items = new String[routes.size() + 1];
            for (int i = 0; i < routes.size(); i++) {
                items[i] = routes.get(i).getRoute().getRouteName();
            }
            items[items.length - 1] = "手动输入";
            new RxAlertView()
                    .setItems(items)
                    .showSheet(SameStationTransActivity.this)
                    .filter(new Predicate<Integer>() {
                        @Override
                        public boolean test(Integer index) throws Exception {
                            return index != -1;
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Integer>() {
                        @Override
                        public void onNext(Integer index) {
                            Logger2.logDebug("SystemSettingActivity",
                                    "remindType integer--->" + index);
                            // Example: routes A and B give items A, B, manual. Index 2 saves a
                            // station-level error record and opens the error page; index 1
                            // requests B's line detail.
                            if (index == items.length - 1) {
                                //可跳出选线页面的错误上报
                                CommitErrorRouteInfo info
                                        = new CommitErrorRouteInfo();
                                info.setAction("com.midanor.publictransport.STATION_TO_ERROR");
                                info.setStationName(stopName);
                                LocalDataStore.getInstance().saveCommitErrorRoute(info);
                                RouteNavigator.openCommitBusLineError();
                            } else if (index != -1) {
                                // A reload may have replaced routes while the sheet was open. When
                                // its size no longer matches the items shown, the choice is
                                // ignored so it cannot map to the wrong route.
                                if (routes == null || routes.size() != items.length - 1) {
                                    return;
                                }
                                RoutesBean mRoutesBean = routes.get(index);
                                BusStationSimpleInfo itemInfo = new BusStationSimpleInfo();
                                itemInfo.forward = mRoutesBean;
                                itemInfo.title = mRoutesBean.getRoute().getRouteName();
                                requestRouteInfo(
                                        itemInfo
                                );
                            }
                        }
                    });
        }
    }

    @Override
    public void onSwitchStationClick() {
        markerIndex++;
        if (poiItems != null && !poiItems.isEmpty()) {
            if (poiOverlay != null) {
                poiOverlay.removeFromMap();
            }
            poiOverlay = new MyPoiOverlay(mapView.getAMap(), poiItems);
            poiOverlay.addToMap(1, false);
            Observable.timer(400L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (poiOverlay != null && poiOverlay.getPoiMarks() != null && poiOverlay.getPoiMarks().size() > 0) {
                                Marker marker = poiOverlay.getPoiMarks().get(markerIndex % poiOverlay.getPoiMarks().size());
                                marker.showInfoWindow();
                            }
                        }
                    });

        }
        // With no platforms, params is left untouched and nothing reloads.
        if (poiItems.isEmpty()) {
            return;
        }
        // params is cleared and rebuilt, so only the user location, the chosen stop id and the
        // original routeId are sent. Example: with 3 platforms, markerIndex 4 selects the stop id
        // of poiItems[1].
        params.clear();
        params.put("userLat", String.valueOf(CityLocation.getInstance().getLatitude()));
        params.put("userLng", String.valueOf(CityLocation.getInstance().getLongitude()));
        params.put("stopId", String.valueOf(poiItems.get(markerIndex % poiItems.size()).getStopId()));
        params.put("routeId", routeId);

        refreshData();
    }

    /**
     * Creates the map with the saved state and centres it at zoom 15 on the first platform in
     * reply order, which can differ from poiItems[0]. Controls are turned off only when there is
     * at least one platform.
     */
    public void setupMap() {
        mapView.onCreate(savedInstanceState);
        mapView.getViewTreeObserver();
        if (stopInfoList != null && stopInfoList.size() != 0) {
            double lng = stopInfoList.get(0).getLng();
            double lat = stopInfoList.get(0).getLat();
            mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15.0F));
            mapView.setZoomControlsEnabled(false).setScaleControlsEnabled(false).setMyLocationButtonEnabled(false);
        }
    }

    @Override
    public void showDeleteSuccess() {
        favourited = false;
        ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
        toastTipView.setTvtip(AppUtils.getString(R.string.cancel_favourited));
        toastTipView.setShowType(1);
        toastTipView.show();
    }


    @Override
    public void showFavouriteAdded(AddFavouritInfo info) {
        // Keeps the id of the new favourite and marks the stop as favourited before showing the
        // toast.
        favouriteId = info.getItem().getId();
        favourited = true;
        ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
        toastTipView.setTvtip(AppUtils.getString(R.string.favourited));
        toastTipView.setShowType(1);
        toastTipView.show();
    }

    private void refreshData() {
        loadStationDetail();
    }

    private void loadStationDetail() {
        if (params == null) {
            return;
        }
        // refreshing is passed on as set: true after the refresh button, false after a timer tick.
        mPresenter.loadSameStopTransByRoute(params, refreshing);
    }

    private boolean refreshing;

    private void stopRefreshTimer() {
        if (handler != null) {
            // Removes every pending callback and message on this handler, including the next
            // scheduled refreshTask.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    public void startRefreshTimer() {
        // Removing refreshTask before posting it keeps a single reload chain even when onResume
        // and a retry both call this. The post runs a load right away.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so
     * refreshTask runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Each run loads, then schedules itself again after AppUtils.getRefreshIntervalMillis(), so
     * polling continues until stopRefreshTimer removes it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            refreshData();
            handler.postDelayed(this, AppUtils.getRefreshIntervalMillis());
        }
    };

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the screen is not in the foreground and restarts in onResume.
        stopRefreshTimer();
    }

    @Override
    public void onMapLoaded() {
        Logger2.logWarn("小车", "onMapLoaded");
        // Applies the map's custom style once loading has completed.
        getMapView().loadCustomStyle();
        CameraPosition cameraPosition = mapView.getCameraPosition();
        if (cameraPosition != null) {
            onZoomChanged(cameraPosition.zoom);
        }
    }

    public IBusCloudMapView getMapView() {
        return mapView;
    }

    private void onZoomChanged(float zoom) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.item_sign,
                null);
        String title = marker.getTitle();
        TextView titleText = view.findViewById(R.id.tv_station);
        if (title != null) {
            SpannableString titleString = new SpannableString(title);
            titleText.setText(titleString.toString());
        } else {
            titleText.setText("");
        }
        return view;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so tapping a marker skips the map's default marker
        // handling.
        return true;
    }

    // 获取线路详情
    private void requestRouteInfo(BusStationSimpleInfo itemInfo) {
        // Requests line detail for the chosen route and its opposite direction as one comma-joined
        // id, sending missing ids as empty strings: ids 101 and none give "101,". The local params
        // and routeId shadow the fields, which stay unchanged.
        RoutesBean route = itemInfo.forward;
        if (route == null) {
            return;
        }

        if (route.getRoute() == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();

        String routeId = route.getRoute().getRouteId();
        String oppositeId = route.getRoute().getOppositeId();

        if (TextUtils.isEmpty(routeId)) {
            routeId = "";
        }

        if (TextUtils.isEmpty(oppositeId)) {
            oppositeId = "";
        }

        params.put("routeId", routeId + "," + oppositeId);

        mPresenter.loadBusLineDetail(params);
    }

    @Override
    public void showBusLineDetail(BuslineDetailInfo info) {
        // Nothing happens unless the reply has a first item with a route list.
        if (info != null && info.getItems() != null && !info.getItems().isEmpty()
                && info.getItems().get(0) != null
                && info.getItems().get(0).getRoutes() != null) {
            List<RoutesBean> routes = info.getItems().get(0).getRoutes();
            // One route fills firstRoute and clears secondRoute, and two fill both. Any other
            // count leaves both fields as an earlier reply set them.
            if (routes.size() == 1 && routes.get(0) != null) {
                firstRoute = routes.get(0);
                secondRoute = null;
            } else if (routes.size() == 2 && routes.get(0) != null) {
                firstRoute = routes.get(0);
                secondRoute = routes.get(1);
            }

            // The record is stored before openCommitError, the same hand-off the chooser's
            // manual-entry branch uses. If this and every earlier reply had another route count,
            // both route fields are still null.
            CommitErrorRouteInfo commitErrorRouteInfo = new CommitErrorRouteInfo();
            commitErrorRouteInfo.setAction("com.midanor.publictransport.STATION_LINE_TO_ERROR");
            commitErrorRouteInfo.setStationName(stopName);
            commitErrorRouteInfo.setRoutesBean(firstRoute);
            commitErrorRouteInfo.setOpRoutesBean(secondRoute);
            LocalDataStore.getInstance().saveCommitErrorRoute(commitErrorRouteInfo);

            RouteNavigator.openCommitError();
        }
    }
}
